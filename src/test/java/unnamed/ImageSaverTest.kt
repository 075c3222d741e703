/*
 * Runs ImageSaver under Robolectric on a temporary downloaded file and checks where the bytes end
 * up. With 0 as the last argument the saver inserts a MediaStore image row, streams the file into
 * that row and then clears its pending flag; with 1 it copies the file into the cache's shared
 * folder and returns a SharedFile. The shadow content resolver records every insert and update, so
 * the order of those steps can be asserted.
 */
package unnamed

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 44: saving a downloaded image writes it into Pictures/melneno through MediaStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ImageSaverTest {
    @Test
    fun savedImageLandsInPicturesMelnenoThroughMediaStore() {
        val context = RuntimeEnvironment.getApplication()
        // The shadow resolver lets the test tie an output stream to a row URI and read back the
        // ContentValues of each insert and update.
        val resolver = shadowOf(context.contentResolver)
        val row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        val written = ByteArrayOutputStream()
        // Bytes reach written only if the saver opens its output stream on exactly this row URI.
        resolver.registerOutputStream(row, written)
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        val download = File(Files.createTempDirectory("download").toFile(), "blob").apply { writeBytes(bytes) }

        // The display name is the URL's last path segment without the query, so
        // .../n/sunset.png?size=full gives sunset.png.
        val saver = ImageSaver(ContextHolder(context), "https://media.example/n/sunset.png?size=full", 0)
        val result = saver.invoke(FileRequest(download, "image/png"))

        assertEquals(row, result)
        assertArrayEquals(bytes, written.toByteArray())
        // single() also fails if the saver inserted more than one row.
        val insert = resolver.insertStatements.single().contentValues
        assertEquals("Pictures/melneno", insert.getAsString("relative_path"))
        assertEquals("sunset.png", insert.getAsString("_display_name"))
        assertEquals("image/png", insert.getAsString("mime_type"))
        // The row is inserted as pending (is_pending 1), which hides it from other apps while the
        // bytes are still being written.
        assertEquals(1, insert.getAsInteger("is_pending"))
        // The row is made visible only after the bytes are written.
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger("is_pending"))
    }

    @Test
    fun shareKeepsOnlyTheNewestFileAndGivesItsProviderUri() {
        val context = RuntimeEnvironment.getApplication()
        val downloads = Files.createTempDirectory("download").toFile()
        val first = File(downloads, "one").apply { writeBytes(byteArrayOf(1)) }
        val second = File(downloads, "two").apply { writeBytes(byteArrayOf(2)) }

        // The first share puts old.png into the shared folder so the second call can be shown to
        // remove it.
        ImageSaver(ContextHolder(context), "https://media.example/old.png", 1).invoke(FileRequest(first, "image/png"))
        val shared = ImageSaver(ContextHolder(context), "https://media.example/clip.mp4", 1)
            .invoke(FileRequest(second, "video/mp4")) as SharedFile

        // The URI uses the package name plus .files as authority and shared/ plus the name taken
        // from the URL, clip.mp4, not the download's file name two.
        assertEquals("content://${context.packageName}.files/shared/clip.mp4", shared.uri.toString())
        assertEquals("video/mp4", shared.mimeType)
        // Exactly one file is left in cacheDir/shared after two shares, so each share clears the
        // earlier ones.
        assertEquals(listOf("clip.mp4"), File(context.cacheDir, "shared").list()!!.toList())
    }
}
