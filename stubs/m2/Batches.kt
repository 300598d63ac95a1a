// Replacement for the upload batch and reply types (package m2), which no registry here serves.
package m2

import android.util.JsonReader
import android.util.JsonToken
import java.io.Reader

/** A batch of logged events to upload. */
class i_2(val events: List<Any?>)

/** The server's reply: [a] the wait in milliseconds before the next request. */
class m_2(val a: Long) {
    companion object {
        /** Reads the reply's JSON object. */
        fun a(reader: Reader): m_2 = JsonReader(reader).use { json ->
            var wait = 0L
            json.beginObject()
            while (json.hasNext()) {
                when {
                    json.nextName() != "nextRequestWaitMillis" -> json.skipValue()
                    json.peek() == JsonToken.STRING -> wait = json.nextString().toLong()
                    else -> wait = json.nextLong()
                }
            }
            json.endObject()
            m_2(wait)
        }
    }
}
