// Replacement for the content receiving helpers (package I), which no registry here serves.
package I

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

/** Builds the content offered to a view. */
interface c_2 {
    fun e(linkUri: Uri?)
    fun b(extras: Bundle?)
    fun build(): Any
}

/** The content builder below API 31: [b] the clip, [c] the source. */
class d_2 : c_2 {
    var b: ClipData? = null
    var c = 0
    var linkUri: Uri? = null
    var extras: Bundle? = null

    override fun e(linkUri: Uri?) {
        this.linkUri = linkUri
    }

    override fun b(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): Any = this
}

object Q_2 {
    /** Offers [payload] to [view] and returns what the view did not take, null when it took all; below API 31 views take none. */
    fun g(view: View, payload: Any): Any? = if (payload is ContentInfo) view.performReceiveContent(payload) else payload
}
