// Replacement for the upload request type (package android.support.v4.media.session), which no registry here serves.
package android.support.v4.media.session

import java.net.URL

/** An upload request: [b] its URL, [c] its body, [d] its API key or null. */
class u_2(val b: URL, val c: m2.i_2, val d: String?)
