/*
 * Routes many unrelated callbacks through one class: each instance pairs a kind code with a target
 * object, and each method casts the target (and often its arguments) to the types that kind
 * implies before delegating or doing the work itself. Kind picks the branch in a(), d() and b(),
 * accept() tests only for kind 5, and the other methods ignore kind. The three database kinds of
 * b() commit only when every step returns, sendRequest() posts a gzip JSON body without following
 * redirects, and onMethodCall() answers three platform-channel methods. A target that does not
 * match the kind fails with ClassCastException at the first cast.
 */
package app.dispatch

import Q2.w4_2

import android.app.DownloadManager
import android.content.ClipData
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection

import com.muyi.linguagua.MainActivity

import io.flutter.embedding.android.KeyChannelResponder
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.util.ViewUtils

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared implementation of several callback interfaces: [kind] selects the behaviour,
 * [target] holds the object that behaviour works on.
 */
class MultiTypeHandler(val target: Any?, val kind: Int) :
    K0.h_2, Y4.b_2, MethodChannel.MethodCallHandler, i0.f_2, KeyEventChannel.EventResponseHandler,
    i0.i_2, ViewUtils.ViewVisitor, j0.t_2, v2.b_2 {

    /**
     * The source, loadInfo, error and flag arguments are dropped; only loadData is kept, as the
     * target of kind 19, which a() reads as H_2.
     */
    constructor(source: n0.a_2, loadInfo: C_2, loadData: H_2, error: IOException, flag: Boolean) :
        this(loadData, 19)

    /**
     * The source argument is not stored; the instance behaves exactly as one built from target and
     * kind alone.
     */
    constructor(source: n0.a_2, target: Any?, kind: Int) : this(target, kind)

    /**
     * Fixes kind at 20 and discards both source and value, so a() takes its else branch and only
     * checks the observer's type.
     */
    constructor(source: n0.a_2, target: Any?, value: Long) : this(target, 20)

    /**
     * Kinds 10 to 15 hand the target, or a value read from it, to an f0.L_2 listener, while kinds
     * 17 to 19 write into an n0.h_2 observer. Kind 16 and kinds outside 10 to 19 reach the else
     * branch.
     */
    override fun a(observer: Any?) {
        when (this.kind) {
            10 -> {
                val listener =
                    observer as f0.L_2
                listener.onMediaMetadataChanged(
                    this.target as f0.B_2
                )
            }

            11 -> {
                val listener =
                    observer as f0.L_2
                listener.onAudioAttributesChanged(
                    this.target as f0.d_2
                )
            }

            12 -> {
                val listener =
                    observer as f0.L_2
                listener.onCues(
                    this.target as h0.c_2
                )
            }

            // Unlike kind 10, the metadata is not the target itself but read through the target's
            // field a.
            13 -> {
                val listener =
                    observer as f0.L_2
                listener.onMediaMetadataChanged(
                    (this.target as m0.A_2).a.N
                )
            }

            14 -> {
                val listener =
                    observer as f0.L_2
                listener.onMetadata(
                    this.target as f0.D_2
                )
            }

            15 -> {
                val listener =
                    observer as f0.L_2
                listener.onCues(
                    this.target as b3.U_2
                )
            }

            17 -> {
                val stats =
                    observer as n0.h_2
                stats.o =
                    this.target as f0.H_2
            }

            18 -> {
                val stats =
                    observer as n0.h_2
                val counters =
                    this.target as m0.f_2
                // Kind 18 adds to the running totals instead of replacing them. For example, y = 3
                // and g = 2 leave y = 5, and applying the same target twice adds its counters
                // twice.
                stats.y += counters.g
                stats.z += counters.e
            }

            19 -> {
                val stats =
                    observer as n0.h_2
                stats.w =
                    (this.target as H_2).a
            }

            else -> {
                // Any other kind only checks that observer is an n0.h_2, throwing ClassCastException
                // otherwise.
                observer as n0.h_2
            }
        }
    }

    /**
     * For kind 5, the entry is turned into an item, always queued, and passed on only when the
     * time check allows it. Every other kind forwards the entry unchanged.
     */
    override fun accept(cues: Any?) {
        // Every kind other than 5 forwards the cues to a b3.C_2 target.
        if (this.kind != 5) {
            (this.target as b3.C_2).a(cues as h1.a_2)
            return
        }
        val entry =
            cues as h1.a_2
        val handler =
            this.target as h1.h_2
        val time =
            entry.b
        val source = entry.a
        val data = entry.c
        // The bytes come from entry.c together with entry.a, and entry.b becomes the item's time.
        val bytes = P2.v_2.i(data, source)
        val item = h1.g_2(time, bytes)
        // The item is added to c before the check below, so it is kept even when b() is skipped.
        handler.c.add(item)
        // Delivery happens when j equals -9223372036854775807 or when entry.d is at least j. For
        // example, with j = 1,000, an entry with d = 999 is only queued, while d = 1,000 is also
        // passed to b().
        if (handler.j != -9223372036854775807L && entry.d < handler.j) {
            return
        }
        handler.b(item)
    }

    /**
     * Casts the target to an array of classes and returns whatever ViewUtils.b reports for this
     * view.
     */
    override fun run(view: View): Boolean {
        return ViewUtils.b(this.target as Array<Class<*>>, view)
    }


    override fun c(timeUs: Long): Long {
        val metadata =
            this.target as K0.w_2
        // Multiplies before dividing to keep precision, then clamps to 0..j-1. Example: timeUs =
        // 2,500,000 and e = 48,000 give 120,000; with j = 100,000 the result is 99,999.
        return i0.w_2.j((timeUs * metadata.e) / 1000000, 0L, metadata.j - 1)
    }

    /**
     * Both branches pass the same time, buffer and the target's c. Only kind 23 selects K0.b_2.f;
     * every other kind uses K0.b_2.g.
     */
    override fun d(time: Long, buffer: i0.q_2) {
        when (this.kind) {
            23 -> K0.b_2.f(time, buffer, (this.target as r1.C_2).c)
            else -> K0.b_2.g(time, buffer, (this.target as r1.C_2).c)
        }
    }


    /**
     * Forwards the framework's handled flag to KeyChannelResponder together with the stored
     * callback, and ignores kind.
     */
    override fun onFrameworkResponse(isEventHandled: Boolean) {
        KeyChannelResponder.a(
            this.target as KeyboardManager.Responder.OnKeyEventHandledCallback,
            isEventHandled
        )
    }

    /**
     * Returns the stored target whatever container is passed, so every call yields the same
     * object.
     */
    override fun e(container: a5.b_2): Any {
        return this.target as a5.c_2
    }

    /**
     * Kinds 25 to 27 work on an SQLite database inside one transaction. setTransactionSuccessful
     * is reached only after every earlier step returns, so when anything throws, endTransaction in
     * the finally block rolls the work back. Any other kind loops over uploader contexts and does
     * not open a transaction.
     */
    override fun b(): Any? {
        when (this.kind) {
            25 -> {
                val store = this.target as u2.h_2
                // The builder's fields are reset before being handed to the row callback S_2,
                // which collects its results together with hashMap.
                val builder = g0_2(13, false)
                builder.b = null
                builder.c = ArrayList()
                builder.d = null
                builder.e = ""
                val hashMap = HashMap<Any, Any>()
                val database = store.a()
                database.beginTransaction()
                return try {
                    // u2.h_2.h reads the cursor with the S_2 callback, and its result is cast to
                    // q2.a_2 and returned only after the commit is marked.
                    val metrics = u2.h_2.h(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), S_2(
                            store, hashMap, builder, 6
                        )
                    ) as q2.a_2
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }

            26 -> {
                val store = this.target as u2.h_2
                // The cutoff is the store's current reading minus a configured age. For example,
                // e() = 10,000,000 and d = 7,000,000 give 3,000,000, so only rows with
                // timestamp_ms below 3,000,000 are counted and deleted.
                val cutoff = store.b.e() - store.d.d
                val database = store.a()
                database.beginTransaction()
                return try {
                    val selectionArgs = arrayOf(cutoff.toString())
                    val rawQuery = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    try {
                        while (rawQuery.moveToNext()) {
                            // Records, once per transport_name group, how many of its events are
                            // being dropped as MESSAGE_TOO_OLD, before the delete below removes
                            // them.
                            store.e(
                                rawQuery.getInt(0),
                                q2.c_2.MESSAGE_TOO_OLD,
                                rawQuery.getString(1)
                            )
                        }
                    } finally {
                        rawQuery.close()
                    }
                    // Uses the same condition and arguments as the count query, inside the same
                    // transaction, so the rows deleted are the rows just counted. The number of
                    // deleted rows is the result.
                    val delete = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                    delete
                } finally {
                    database.endTransaction()
                }
            }

            27 -> {
                val store = (this.target as t2.i_2).i
                val database = store.a()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // Clears the dropped-event counts and stamps the upload time in one
                    // transaction, so either both changes are committed or neither is. The time is
                    // concatenated into the SQL as a number rather than bound as an argument.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.e())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                val uploader = this.target as t2.j_2
                // Each context returned for r1.D_2(4) is passed to uploader.c.a with 1 and false,
                // one at a time. An empty result leaves the loop without any call.
                val contexts = (uploader.b.c(
                    r1.D_2(
                        4
                    )
                ) as Iterable<*>).iterator()
                while (contexts.hasNext()) {
                    uploader.c.a(contexts.next() as n2.i_2, 1, false)
                }
                return null
            }
        }
    }

    /** Posts the gzip-compressed JSON body of [request] and reads the server's reply. */
    @Throws(IOException::class)
    fun sendRequest(request: android.support.v4.media.session.u_2): o0_2 {
        val backend = this.target as l2.b_2
        val tag = w4_2.c("CctTransportBackend")
        val url = request.b
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, and the read timeout comes from the
        // backend's g.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 reply is returned with its Location
        // header, and the caller decides what to do next.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.d
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Both use blocks close the gzip stream before the connection's output stream, and
            // closing the gzip stream writes its trailer. The writer is flushed inside the block,
            // so the encoded JSON reaches the gzip stream before it closes.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.a
                    val body = request.c
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.a
                    val encoderContext = k3.e_2(writer, config.a, config.b, config.c, config.d)
                    encoderContext.e(body)
                    encoderContext.g()
                    encoderContext.b.flush()
                }
            }
        } catch (e: ConnectException) {
            w4_2.b(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return o0_2(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: UnknownHostException) {
            w4_2.b(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return o0_2(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: i3.b_2) {
            w4_2.b(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return o0_2(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        } catch (e: IOException) {
            w4_2.b(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return o0_2(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = w4_2.c("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        w4_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        w4_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Any non-redirect status other than 200 is returned with no redirect URL and 0 as the
        // next-request value, and the body is not read.
        if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != 307) {
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return o0_2(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val responseStream: InputStream =
                    if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                responseStream.use { stream ->
                    val nextRequestMillis = m2.m_2.a(BufferedReader(InputStreamReader(stream))).a
                    return o0_2(responseCode, null, nextRequestMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return o0_2(responseCode, URL(location), 0L)
    }

    /** Passes content committed by an input method on to the target view. */
    fun commitContent(contentInfo: r3.c_2, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdkInt = Build.VERSION.SDK_INT
        // This flag asks for read access to the content; that is done only on API 25 and up, and
        // if g() throws the content is refused.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (contentInfo.b as K.h_2).g()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = (contentInfo.b as K.h_2).c()
            // A new bundle is used in both cases, either empty or a copy of opts, so the caller's
            // bundle is never changed when the content info is added.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val content = contentInfo.b as K.h_2
        val clip = ClipData(content.getDescription(), ClipData.Item(content.e()))
        val builder: I.c_2
        // API 31 and above use r3.c_2 as the builder. Older releases use I.d_2 and set its clip
        // and source fields directly. Both end in the same e(), b() and build() calls.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = r3.c_2(clip, ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            val compatBuilder = I.d_2()
            builder = compatBuilder
            compatBuilder.b = clip
            compatBuilder.c = ContentInfo.SOURCE_INPUT_METHOD
        }
        builder.e(content.h())
        builder.b(extras)
        val payload = builder.build()
        // Returns true exactly when I.Q_2.g returns null for the target and the built payload.
        return I.Q_2.g(this.target as o.t_2, payload) == null
    }

    /**
     * Every branch answers through result exactly once, and an unknown method name gets
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val mainActivity = this.target as MainActivity
        when (call.method) {
            "getAndroidId" -> {
                val androidId = Settings.Secure.getString(
                    mainActivity.getContentResolver(),
                    Settings.Secure.ANDROID_ID
                )
                result.success(androidId)
            }

            "downloadFile" -> {
                val url = call.argument<String>(
                    "url"
                )
                var fileName: String? = call.argument(
                    "fileName"
                )
                if (url == null) {
                    result.error(
                        "INVALID_ARGUMENTS",
                        "url is required",
                        null
                    )
                    return
                }
                try {
                    val uri = Uri.parse(url)
                    val request = DownloadManager.Request(uri)
                    if (fileName == null) {
                        fileName = uri.lastPathSegment
                        if (fileName == null) {
                            fileName = "download_" + System.currentTimeMillis()
                        }
                    }
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName
                    )
                    // Replies with the id that DownloadManager returns from enqueue, which
                    // getDownloadStatus later takes as its id argument.
                    result.success(
                        (mainActivity.getSystemService(
                            Context.DOWNLOAD_SERVICE
                        ) as DownloadManager).enqueue(request)
                    )
                } catch (e: Exception) {
                    // Any exception, whether from parsing the URL, building the request or
                    // enqueueing it, is reported as DOWNLOAD_ERROR with its message.
                    result.error(
                        "DOWNLOAD_ERROR",
                        e.localizedMessage, null
                    )
                }
            }

            "getDownloadStatus" -> {
                // The platform channel delivers small numbers as Integer and large ones as Long.
                val downloadId = (call.argument<Any>("id") as Number?)?.toLong()
                if (downloadId == null) {
                    result.error(
                        "INVALID_ARGUMENTS",
                        "id is required",
                        null
                    )
                    return
                }
                try {
                    val downloadManager = mainActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor: Cursor = downloadManager.query(query)
                    if (cursor.moveToFirst()) {
                        val bytesDownloaded = cursor.getLong(
                            cursor.getColumnIndexOrThrow(
                                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                            )
                        )
                        val totalBytes = cursor.getLong(
                            cursor.getColumnIndexOrThrow(
                                DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                            )
                        )
                        val status = cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                DownloadManager.COLUMN_STATUS
                            )
                        )
                        val reason = cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                DownloadManager.COLUMN_REASON
                            )
                        )
                        // getColumnIndex returns -1 when the column is absent, and in that case
                        // path is reported as null instead of throwing.
                        val localUriIndex = cursor.getColumnIndex(
                            DownloadManager.COLUMN_LOCAL_URI
                        )
                        var localUri: String? = null
                        if (localUriIndex != -1) {
                            localUri = cursor.getString(localUriIndex)
                        }
                        cursor.close()
                        // Paused and pending downloads are both reported as "running", so callers
                        // cannot tell them apart from active ones. Only the raw reason value is
                        // passed on to distinguish them.
                        val statusText = when (status) {
                            DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING -> "running"
                            DownloadManager.STATUS_SUCCESSFUL -> "success"
                            DownloadManager.STATUS_FAILED -> "failed"
                            else -> "unknown"
                        }
                        val statusData: MutableMap<String?, Any?> = HashMap<String?, Any?>()
                        statusData.put("status", statusText)
                        statusData.put("bytesDownloaded", bytesDownloaded)
                        statusData.put("totalBytes", totalBytes)
                        statusData.put("reason", reason)
                        statusData.put("path", localUri)
                        result.success(statusData)
                        return
                    }
                    // When the query returns no row for the id, the cursor is still closed before
                    // NOT_FOUND is sent.
                    cursor.close()
                    result.error("NOT_FOUND", "Download not found", null)
                } catch (e: Exception) {
                    result.error("STATUS_ERROR", e.localizedMessage, null)
                }
            }

            else -> result.notImplemented()
        }
    }

}
