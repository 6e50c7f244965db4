package ar.com.zalnenor.pase.mobile.androidsdk.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Serializable;

/**
 * Reads and writes the PASE model as plain JSON: the server's answers, and the user and site kept
 * in preferences. Unknown members are skipped and null ones left out.
 */
public final class JacksonMapper {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private JacksonMapper() {
    }

    /**
     * Throws when json is not a valid text of the type.
     */
    public static <T> T objectOrThrow(String json, Class<T> type) throws IOException {
        return MAPPER.readValue(json, type);
    }

    public static String string(Serializable object) throws IOException {
        return MAPPER.writeValueAsString(object);
    }
}
