package com.pelvelio.jalvilin.model.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a long field leniently: a number or a numeric string gives its value, and null, an empty
 * string or any other text gives 0.
 */
class LongTypeAdapter : TypeAdapter<Long>() {
    override fun write(out: JsonWriter, value: Long?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Long {
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); 0L }
            JsonToken.NUMBER -> reader.nextString().toBigDecimal().toLong()
            else -> reader.nextString().trim().toBigDecimalOrNull()?.toLong() ?: 0L
        }
    }
}
