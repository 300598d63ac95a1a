// Replacement for the committed content type (package r3), which no registry here serves.
package r3

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** Content an input method committed ([b]); built from a clip and a source, the content builder on API 31 and up. */
class c_2 : I.c_2 {
    var b: K.h_2? = null
    private var builder: ContentInfo.Builder? = null

    constructor(content: K.h_2) {
        b = content
    }

    constructor(clip: ClipData, source: Int) {
        builder = ContentInfo.Builder(clip, source)
    }

    override fun e(linkUri: Uri?) {
        builder!!.setLinkUri(linkUri)
    }

    override fun b(extras: Bundle?) {
        builder!!.setExtras(extras)
    }

    override fun build(): Any = builder!!.build()
}
