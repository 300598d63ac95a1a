// Replacement for the input content wrapper (package K), which no registry here serves.
package K

import android.view.inputmethod.InputContentInfo

/** Content an input method commits, around Android's [InputContentInfo]. */
class h_2(private val info: InputContentInfo) {
    fun g() = info.requestPermission()

    fun c() = info

    fun getDescription() = info.description

    fun e() = info.contentUri

    fun h() = info.linkUri
}
