/*
 * Sharing into the app: what ShareActivity runs when another app shares text, pictures or
 * videos. TaskCoroutine kind 26 (the only kind the built tree creates; the merged class's other
 * kinds stand in the left-out TaskCoroutine.kt) reads the share intent, imports it into the cache's
 * "received" folder (pictures are copied there, videos stay as their content URIs), keeps it in
 * SharedStore for the composer, then brings the app's task forward or starts MainActivity, and
 * finishes the share screen. ShareData and SharedStore are the names TaskCoroutine.kt and
 * ShareHelper.kt (readShareData, awaitShareData) give them; f7 kind 27 empties the folder again
 * when no account is logged in.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.IntentCompat
import com.melneno.app.MainActivity
import com.melneno.app.share.ShareActivity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A share read and imported: its text (trimmed, at most 20000 characters, null when empty), the
 * imported items (a picture as the file:// URI of its copy, a video as its content URI), whether
 * anything shared was left out, and whether that was through a failure rather than a choice.
 */
class ShareData(
    @JvmField val text: String?,
    @JvmField val items: List<SharedItem>,
    @JvmField val skipped: Boolean,
    @JvmField val internalFailed: Boolean,
)

/** The share waiting for the composer; a share that replaces another discards the older one. */
object SharedStore {
    @JvmField
    val current: MutableStateFlow<ShareData?> = MutableStateFlow(null)

    /** Deletes the picture copies of [data] that lie in [dir]; the shared videos aren't the app's. */
    @JvmStatic
    fun discard(data: ShareData, dir: File) {
        for (item in data.items) deleteCopy(item, dir)
    }
}

/** Kind 26: [first] is the ShareActivity, [second] the "received" folder in its cache directory. */
class TaskCoroutine(
    private val first: Any?,
    private val second: Any?,
    continuation: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shareIntoApp(first as ShareActivity, second as File)
    }

    /**
     * Stores the incoming share, then either brings another task of the app forward or starts
     * MainActivity in a new task. The share screen finishes in every case.
     */
    private suspend fun shareIntoApp(activity: ShareActivity, dir: File) {
        val shareData = readShare(activity, dir)
        if (shareData != null) {
            // The new share is swapped in at once; one it replaces is discarded.
            SharedStore.current.getAndUpdate { shareData }?.let { SharedStore.discard(it, dir) }
        }

        val existing = findOtherTask(activity)
        var broughtForward = false
        val videoUris = shareData?.items.orEmpty().filter { it.video }.map { Uri.parse(it.source) }
        if (existing != null) {
            try {
                if (videoUris.isEmpty()) {
                    existing.moveToFront()
                } else {
                    // The videos' read permission goes along to MainActivity, brought to the front of that task.
                    val clip = ClipData.newRawUri(null, videoUris.first())
                    videoUris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
                    val taskIntent = Intent(activity, MainActivity::class.java).apply {
                        clipData = clip
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }
                    existing.startActivity(activity, taskIntent, null)
                }
                broughtForward = true
            } catch (e: Exception) {
                Log.w("ShareActivity", "Melneno not brought forward (${e.javaClass.simpleName})")
            }
        }
        if (!broughtForward) {
            val intent = Intent.makeMainActivity(ComponentName(activity, MainActivity::class.java))
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The shared videos' URIs go along as ClipData with read permission, so the app can
            // still read them once this activity is gone; the plain intent is the fallback.
            val launchIntent = Intent(intent)
            if (videoUris.isNotEmpty()) {
                val clip = ClipData.newRawUri(null, videoUris.first())
                videoUris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
                launchIntent.clipData = clip
                launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            var opened = false
            for (candidate in listOf(launchIntent, intent)) {
                try {
                    activity.startActivity(candidate)
                    opened = true
                    break
                } catch (e: Exception) {
                    Log.w("ShareActivity", "Melneno not opened (${e.javaClass.simpleName})")
                }
            }
            // Nothing started: the stored share is taken back out.
            if (!opened) {
                SharedStore.current.getAndUpdate { null }?.let { SharedStore.discard(it, dir) }
            }
        }
        finishShare(activity)
    }

    /** Finishes the share screen without an activity transition. */
    private fun finishShare(activity: ShareActivity) {
        activity.finish()
        if (Build.VERSION.SDK_INT >= 34) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Another task of this app whose base is MainActivity and whose top activity is something
     * else (never the task this activity runs in), or null when there is none.
     */
    private fun findOtherTask(activity: ShareActivity): ActivityManager.AppTask? {
        val tasks: List<ActivityManager.AppTask> = try {
            activity.getSystemService(ActivityManager::class.java)?.appTasks ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        val melneno = MainActivity::class.java.name
        return tasks.firstOrNull { task ->
            val info = try {
                task.taskInfo
            } catch (e: Exception) {
                null
            } ?: return@firstOrNull false
            @Suppress("DEPRECATION")
            val taskId = if (Build.VERSION.SDK_INT >= 29) info.taskId else info.persistentId
            if (taskId == activity.taskId) return@firstOrNull false
            val topActivity = info.topActivity
            info.baseActivity?.className == melneno && topActivity != null && topActivity.className != melneno
        }
    }

    /** Reads the share intent and imports it into [dir]; null when that fails. */
    private suspend fun readShare(activity: ShareActivity, dir: File): ShareData? = try {
        val content = withContext(Dispatchers.IO) { readIntent(activity.intent) }
        awaitShareData(content, activity.contentResolver, activity.packageName, dir, 8000L)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.w("ShareActivity", "share not read (${e.javaClass.simpleName})")
        null
    }
}

/** What a share intent carries: its stream URIs and its text. */
private class SharedContent(val uris: List<Uri>, val text: CharSequence?)

/** ACTION_SEND carries one stream, ACTION_SEND_MULTIPLE a list; both may carry text. */
private fun readIntent(intent: Intent?): SharedContent {
    if (intent == null) return SharedContent(emptyList(), null)
    val uris = when (intent.action) {
        Intent.ACTION_SEND -> listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
        Intent.ACTION_SEND_MULTIPLE ->
            IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java).orEmpty().filterNotNull()
        else -> emptyList()
    }
    return SharedContent(uris, intent.getCharSequenceExtra(Intent.EXTRA_TEXT))
}

/** Trimmed, cut to 20000 characters, null when empty. */
private fun shareText(content: SharedContent): String? =
    content.text?.toString()?.trim()?.take(20000)?.ifEmpty { null }

/**
 * Runs the import on the IO pool and waits up to [timeoutMs] for it. A lock decides who owns the
 * result: once the wait gives up, the import no longer publishes it and its copies are removed.
 * On a timeout the text is kept without media.
 */
private suspend fun awaitShareData(
    content: SharedContent,
    resolver: ContentResolver,
    ownAuthority: String,
    dir: File,
    timeoutMs: Long,
): ShareData {
    val lock = Any()
    var result: ShareData? = null
    var abandoned = false
    val finished = CompletableDeferred<Unit>()
    val job = CoroutineScope(Dispatchers.IO).launch {
        try {
            val data = readShareData(content, resolver, ownAuthority, dir, this)
            val kept = synchronized(lock) {
                if (!abandoned) result = data
                !abandoned
            }
            if (!kept) SharedStore.discard(data, dir)
        } finally {
            finished.complete(Unit)
        }
    }
    try {
        withTimeoutOrNull(timeoutMs) { finished.await() }
    } catch (e: CancellationException) {
        val pending = synchronized(lock) {
            abandoned = true
            result
        }
        job.cancel()
        pending?.let { SharedStore.discard(it, dir) }
        throw e
    }
    val read = synchronized(lock) {
        abandoned = true
        result
    }
    job.cancel()
    if (read != null) return read
    Log.w("ShareActivity", "share not read within $timeoutMs ms")
    return ShareData(shareText(content), emptyList(), content.uris.isNotEmpty(), content.uris.isNotEmpty())
}

/**
 * Sorts the shared URIs into picture and video candidates (content URIs of other apps with an
 * image/ or video/ type), takes the pictures (at most 20) or else one video, copies the pictures
 * into [dir], and deletes those copies again if anything throws.
 */
private fun readShareData(
    content: SharedContent,
    resolver: ContentResolver,
    ownAuthority: String,
    dir: File,
    scope: CoroutineScope,
): ShareData {
    val imported = ArrayList<SharedItem>()
    try {
        val pictures = ArrayList<Pair<Uri, String>>()
        val videos = ArrayList<Uri>()
        var skipped = false
        var internalFailed = false
        for (uri in content.uris) {
            scope.ensureActive()
            val authority = uri.authority
            val foreign = uri.scheme == "content" && authority != null && !authority.contains('@') &&
                !authority.startsWith(ownAuthority, ignoreCase = true)
            if (!foreign) {
                skipped = true
                continue
            }
            val type = try {
                resolver.getType(uri)
            } catch (e: Exception) {
                Log.w("ShareActivity", "type not read (${e.javaClass.simpleName})")
                null
            }
            when {
                type == null -> {
                    skipped = true
                    internalFailed = true
                }
                type.startsWith("image/") -> pictures.add(uri to type)
                type.startsWith("video/") -> videos.add(uri)
                else -> skipped = true
            }
        }
        // A share brings pictures or one video, not both.
        if (pictures.isNotEmpty()) {
            if (pictures.size > 20 || videos.isNotEmpty()) skipped = true
            for ((uri, type) in pictures.take(20)) {
                scope.ensureActive()
                val copy = copyUriToFile(resolver, uri, type, dir)
                if (copy == null) {
                    skipped = true
                    internalFailed = true
                    continue
                }
                imported.add(SharedItem("file://" + copy.absolutePath, false))
            }
        } else if (videos.isNotEmpty()) {
            if (videos.size > 1) skipped = true
            imported.add(SharedItem(videos.first().toString(), true))
        }
        scope.ensureActive()
        return ShareData(shareText(content), imported, skipped, internalFailed)
    } catch (e: Throwable) {
        for (item in imported) deleteCopy(item, dir)
        throw e
    }
}

/** Copies a shared picture into [dir] under a fresh name with its type's extension; null on failure. */
private fun copyUriToFile(resolver: ContentResolver, uri: Uri, mime: String, dir: File): File? = try {
    resolver.openInputStream(uri)?.use { input ->
        dir.mkdirs()
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: "bin"
        val target = File(dir, UUID.randomUUID().toString() + "." + extension)
        try {
            target.outputStream().use { input.copyTo(it) }
            target
        } catch (e: Exception) {
            target.delete()
            throw e
        }
    }
} catch (e: Exception) {
    Log.w("ShareActivity", "picture not copied (${e.javaClass.simpleName})")
    null
}

/** Deletes an item's picture copy when it lies in [dir]. */
private fun deleteCopy(item: SharedItem, dir: File) {
    try {
        if (item.source.startsWith("file://")) {
            val copy = File(item.source.removePrefix("file://"))
            if (copy.canonicalFile.parentFile == dir.canonicalFile) copy.delete()
        }
    } catch (ignored: Throwable) {
    }
}
