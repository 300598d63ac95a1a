// Replacement for the upload backend (package l2), which no registry here serves.
package l2

import k3.Encoder

/** The upload backend: [a] its JSON encoder, which writes a batch's events; [g] its read timeout in milliseconds. */
class b_2(val g: Int = 40000) {
    val a = k3.JsonDataEncoder(
        k3.d_2(
            mapOf(m2.i_2::class.java to Encoder { batch, context -> context.f("events", (batch as m2.i_2).events) }),
            emptyMap(),
            Encoder { value, _ -> throw i3.b_2("No encoder for " + value.javaClass.name) },
            true
        )
    )
}
