package app.dispatch

import android.app.DownloadManager
import android.content.Context
import android.provider.Settings
import com.muyi.linguagua.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private class Answer : MethodChannel.Result {
        var value: Any? = null
        var code: String? = null
        var notImplemented = false
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { code = errorCode }
        override fun notImplemented() { notImplemented = true }
    }

    private fun call(method: String, vararg args: Pair<String, Any>) = Answer().also {
        activity.flutterEngine!!.dartExecutor.binaryMessenger.send(MainActivity.CHANNEL, MethodCall(method, mapOf(*args)), it)
    }

    @Test
    fun getAndroidIdAnswersTheDeviceId() {
        Settings.Secure.putString(activity.contentResolver, "android_id", "device-7")
        assertEquals("device-7", call("getAndroidId").value)
    }

    @Test
    fun downloadFileEnqueuesUnderTheGivenOrUrlNameAndItsStatusIsRead() {
        val fromUrl = call("downloadFile", "url" to "https://example.com/files/a.pdf").value as Long
        val named = call("downloadFile", "url" to "https://example.com/files/a.pdf", "fileName" to "b.pdf").value as Long
        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals("a.pdf", manager.getRequest(fromUrl).let { shadowOf(it).destination.lastPathSegment })
        assertEquals("b.pdf", manager.getRequest(named).let { shadowOf(it).destination.lastPathSegment })

        val status = call("getDownloadStatus", "id" to named.toInt()).value as Map<*, *>
        assertEquals(setOf("status", "bytesDownloaded", "totalBytes", "reason", "path"), status.keys)
        assertEquals("NOT_FOUND", call("getDownloadStatus", "id" to 999L).code)
    }

    @Test
    fun missingArgumentsAndOtherMethodsAreRefused() {
        assertEquals("INVALID_ARGUMENTS", call("downloadFile").code)
        assertEquals("INVALID_ARGUMENTS", call("getDownloadStatus").code)
        assertTrue(call("openSettings").notImplemented)
    }
}
