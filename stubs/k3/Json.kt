// Replacement for the JSON data encoder (package k3), which no registry here serves.
package k3

import android.util.JsonWriter
import java.io.Writer

fun interface Encoder {
    fun encode(value: Any, context: e_2)
}

/** A JSON data encoder: [a] its settings. */
class JsonDataEncoder(val a: d_2)

/** Encoder settings: [a] object encoders by class, [b] value encoders by class, [c] the fallback, [d] whether nulls are left out. */
class d_2(val a: Map<Class<*>, Encoder>, val b: Map<Class<*>, Encoder>, val c: Encoder, val d: Boolean)

/** Writes values as JSON to [b]; an object encoder writes its fields with [f]. */
class e_2(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, Encoder>,
    private val valueEncoders: Map<Class<*>, Encoder>,
    private val fallback: Encoder,
    private val omitNulls: Boolean
) {
    val b = JsonWriter(writer)

    fun e(value: Any?): e_2 {
        when (value) {
            null -> b.nullValue()
            is String -> b.value(value)
            is Boolean -> b.value(value)
            is Number -> b.value(value)
            is Collection<*> -> {
                b.beginArray()
                value.forEach { e(it) }
                b.endArray()
            }
            is Map<*, *> -> {
                b.beginObject()
                value.forEach { (name, item) -> f(name.toString(), item) }
                b.endObject()
            }
            else -> {
                val objectEncoder = objectEncoders[value.javaClass]
                if (objectEncoder != null) {
                    b.beginObject()
                    objectEncoder.encode(value, this)
                    b.endObject()
                } else {
                    (valueEncoders[value.javaClass] ?: fallback).encode(value, this)
                }
            }
        }
        return this
    }

    fun f(name: String, value: Any?): e_2 {
        if (value != null || !omitNulls) {
            b.name(name)
            e(value)
        }
        return this
    }

    /** Finishes the document. */
    fun g() = b.flush()
}
