package com.pelvelio.jalvilin.model.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads an int field leniently: a number or a numeric string gives its value, and null, an empty
 * string or any other text gives 0.
 */
class IntTypeAdapter : TypeAdapter<Int>() {
    override fun write(out: JsonWriter, value: Int?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Int {
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); 0 }
            JsonToken.NUMBER -> reader.nextDouble().toInt()
            else -> reader.nextString().trim().toDoubleOrNull()?.toInt() ?: 0
        }
    }
}
