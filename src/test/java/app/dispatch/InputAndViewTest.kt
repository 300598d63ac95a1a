package app.dispatch

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.ImageView
import android.widget.TextView
import io.flutter.embedding.android.KeyboardManager.Responder.OnKeyEventHandledCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InputAndViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private val image = Uri.parse("content://media/1")
    private val link = Uri.parse("https://example.com/1.gif")
    private val content = r3.c_2(K.h_2(InputContentInfo(image, ClipDescription("gif", arrayOf("image/gif")), link)))

    @Test
    fun committedImageReachesAFieldThatTakesImages() {
        var received: ContentInfo? = null
        val field = o.t_2(context).apply { setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received = payload; null } }
        val opts = Bundle().apply { putString("k", "v") }
        val key = "androidx.core.view.extra.INPUT_CONTENT_INFO"
        assertTrue(MultiTypeHandler(field, 0).commitContent(content, 1, opts))
        with(received!!) {
            assertEquals(listOf(image, link, ContentInfo.SOURCE_INPUT_METHOD), listOf(clip.getItemAt(0).uri, linkUri, source))
            assertEquals(listOf("v", true), listOf(extras!!.getString("k"), extras!!.containsKey(key)))
        }
        assertFalse(opts.containsKey(key))
        MultiTypeHandler(field, 0).commitContent(content, 0, opts)
        assertSame(opts, received!!.extras)
        assertFalse(MultiTypeHandler(o.t_2(context), 0).commitContent(content, 0, null))
    }

    @Test
    fun viewVisitorMatchesTheGivenTypes() {
        val visitor = MultiTypeHandler(arrayOf<Class<*>>(TextView::class.java, ImageView::class.java), 0)
        assertEquals(listOf(true, true, false), listOf(o.t_2(context), ImageView(context), View(context)).map(visitor::run))
    }

    @Test
    fun frameworkResponseReachesTheKeyCallback() {
        val answers = ArrayList<Boolean>()
        val handler = MultiTypeHandler(OnKeyEventHandledCallback { answers += it }, 0)
        handler.onFrameworkResponse(true)
        handler.onFrameworkResponse(false)
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun componentIsTheHeldInstance() {
        val instance = a5.c_2()
        assertSame(instance, MultiTypeHandler(instance, 0).e(a5.b_2()))
    }
}
