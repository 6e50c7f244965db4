package com.jalvilin.pase.modelo.integracion.util;

import com.jalvilin.util.DateUtil;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.sql.Timestamp;

/**
 * Writes a Timestamp as ISO-8601 text with its offset, e.g. "2020-05-17T10:30:00.000-0300", which
 * Jackson reads back into a Timestamp without help.
 */
public class PaseJsonTimestampSerializer extends JsonSerializer<Timestamp> {

	public static final String FORMATO = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

	@Override
	public void serialize(Timestamp value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeString(DateUtil.dateToString(value, FORMATO));
	}
}
