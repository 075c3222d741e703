/*
 * Robolectric tests that turn generated image bytes into a picked content URI, run them through
 * MediaUploader.resolveAndUpload, and check both the returned media record and the blob the stub
 * server holds. Each test builds its uploader with uploader(), which points the media-server
 * preference at the stub server, signs with a freshly generated key and plugs in a video
 * compressor that throws. Native graphics mode makes Bitmap encode and decode real pixels, so
 * sizes, formats and hashes can be checked.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import com.melneno.app.media.MediaUploadClient
import com.melneno.stubs.blossom.BlossomServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import rust.nostr.sdk.Keys

/** Jobs 40/41: an attached image is prepared (scaled, re-encoded, hashed, blurhashed) and uploaded to Blossom. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaUploaderTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server here, and
     * stop() shuts it down.
     */
    private val server = BlossomServer().start()
    /**
     * Holds every preference file the uploader's stores create; it is deleted after each test.
     */
    private val dir: File = Files.createTempDirectory("media").toFile()
    /**
     * Runs the DataStores and the uploader; with SupervisorJob, one failing child does not cancel
     * the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    @After
    fun stop() {
        server.stop()
        dir.deleteRecursively()
    }

    /**
     * inUse tells the uploader whether a blob is still referenced; the default answers true, so
     * cleanup keeps everything unless a test passes its own check.
     */
    private fun uploader(inUse: suspend (String) -> Boolean = { true }): MediaUploader = runBlocking {
        val defaults = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }
        // The expected media URL in the first test is built from this server URL.
        defaults.edit { it[AccountCache.MEDIA_SERVER] = server.url }
        val settings = AccountSettingsStore(SettingsApi(defaults),
            AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) }) {}
        settings.setActiveAccount(null)
        val accounts = SessionPrefs(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "login.preferences_pb") })
        val signer = LocalSigner(Keys.generate().secretKey().toBech32())
        MediaUploader(BlurHashHelper(resolver), MediaUploadClient(OkHttpClient(), signer), AccountCache(settings, dir, accounts),
            scope, inUse, object : VideoCompressor {
                override suspend fun processVideo(input: String, onProgress: (Float) -> Unit) = error("no video here")
            })
    }

    /**
     * nanoTime makes each URI unique, so the two images picked in the cleanup test do not
     * overwrite each other's registration.
     */
    private fun picked(bytes: ByteArray): String {
        val uri = Uri.parse("content://picked/" + System.nanoTime())
        shadowOf(resolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        return uri.toString()
    }

    /**
     * Fills a solid colour at quality 100; ARGB_8888 keeps the alpha channel, so Color.TRANSPARENT
     * gives a PNG with transparency.
     */
    private fun image(width: Int, height: Int, color: Int, format: Bitmap.CompressFormat): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return ByteArrayOutputStream().also { bitmap.compress(format, 100, it) }.toByteArray()
    }

    @Test
    fun largePhotoIsScaledReencodedAndUploaded() = runBlocking {
        var progress = 0f
        val media = uploader().resolveAndUpload(picked(image(3000, 1500, Color.BLUE, Bitmap.CompressFormat.JPEG)),
            SizePreset.NOTE) { progress = it }

        assertEquals("image/jpeg", media.type)
        // 3000 by 1500 is scaled by 1024/3000 on its long side, and 1500 times that factor gives
        // 512, so the 2:1 ratio is kept.
        assertEquals(1024, media.width)
        assertEquals(512, media.height)
        assertEquals("${server.url}/${media.sha256}", media.url)
        // A blurhash string is 6 characters plus 2 for each component after the first, so 28
        // characters means 12 components.
        assertEquals(28, media.blurhash!!.length)
        assertTrue(media.fresh)
        assertEquals(1f, progress)
        val stored = server.blob(media.sha256)!!
        // The hash is taken over the re-encoded bytes the server stores, not over the picked
        // original.
        assertEquals(BlurHashHelper.hashSha256(stored), media.sha256)
        // inJustDecodeBounds reads only the header, giving the type and size without decoding the
        // pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(stored, 0, stored.size, bounds)
        assertEquals("image/jpeg", bounds.outMimeType)
        assertEquals(1024, bounds.outWidth)
    }

    /** Transparency survives as PNG; an image within the preset keeps its size. */
    @Test
    fun imageWithAlphaStaysPng() = runBlocking {
        val media = uploader().resolveAndUpload(picked(image(40, 30, Color.TRANSPARENT, Bitmap.CompressFormat.PNG)),
            SizePreset.NOTE) {}
        assertEquals("image/png", media.type)
        assertEquals(40, media.width)
        assertEquals(30, media.height)
    }

    /** A photo taken turned (EXIF orientation 6) is stored upright, so its sides swap. */
    @Test
    fun exifRotationIsApplied() = runBlocking {
        // ExifInterface edits files, so the JPEG is written to disk first; EXIF orientation 6
        // means the image must be turned a quarter clockwise, so 300 by 100 becomes 100 by 300.
        val file = File(dir, "turned.jpg").apply { writeBytes(image(300, 100, Color.RED, Bitmap.CompressFormat.JPEG)) }
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        val media = uploader().resolveAndUpload(picked(file.readBytes()), SizePreset.NOTE) {}
        assertEquals(100, media.width)
        assertEquals(300, media.height)
    }

    /** Cleanup deletes a blob this upload added once nothing uses it any more, and keeps one still in use. */
    @Test
    fun cleanupDeletesOnlyUnusedFreshBlobs() = runBlocking {
        // Filled only after both uploads, so during the uploads inUse still returns false for both
        // blobs.
        val used = HashSet<String>()
        val uploader = uploader { it in used }
        val kept = uploader.resolveAndUpload(picked(image(20, 20, Color.RED, Bitmap.CompressFormat.JPEG)), SizePreset.NOTE) {}
        val dropped = uploader.resolveAndUpload(picked(image(20, 20, Color.GREEN, Bitmap.CompressFormat.JPEG)), SizePreset.NOTE) {}
        used.add(kept.sha256)
        // kept is now in the used set and stays on the server; dropped is fresh and unused, so its
        // blob is deleted.
        uploader.uploadFiles(kept)
        uploader.uploadFiles(dropped)
        assertTrue(server.blob(kept.sha256) != null)
        assertEquals(null, server.blob(dropped.sha256))
    }

    /** A GIF is uploaded as it is, so it stays animated. */
    @Test
    fun gifKeepsItsBytes() = runBlocking {
        val gif = byteArrayOf(71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 1, 0, 0, 0, 0,
            44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59)
        val media = uploader().resolveAndUpload(picked(gif), SizePreset.NOTE) {}
        assertEquals("image/gif", media.type)
        // Identical bytes show the GIF was neither decoded nor re-encoded.
        assertArrayEquals(gif, server.blob(media.sha256))
    }

    @Test
    fun bytesThatAreNoImageAreRefused() {
        // Built outside assertThrows so that only the upload, and not the setup, is expected to
        // throw.
        val uploader = uploader()
        assertThrows(InvalidImageException::class.java) {
            runBlocking { uploader.resolveAndUpload(picked("not an image".toByteArray()), SizePreset.NOTE) {} }
        }
    }
}
