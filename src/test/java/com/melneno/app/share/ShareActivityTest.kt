/*
 * Robolectric tests of ShareActivity. Each test builds an ACTION_SEND intent carrying text or a
 * content URI and creates the activity. It then pumps the main looper until the activity finishes
 * or ten seconds pass, and reads the result from the shared SharedStore.current. Text comes back
 * trimmed with no items, and MainActivity is started in a new task. A picture's bytes are copied
 * into a file under cacheDir/received. SharedStore.current is cleared before and after each test
 * so that one test's value can't reach another. The config uses the plain Application class rather
 * than the one named in the manifest.
 */
package com.melneno.app.share

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import com.melneno.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import unnamed.SharedStore
import java.io.ByteArrayInputStream
import java.io.File

/** Job 46: text shared from another app is kept for the composer, the app is opened, the share screen ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShareActivityTest {
    @Test
    fun sharedTextIsKeptAndTheAppOpens() {
        SharedStore.current.value = null
        // The surrounding spaces and the newline are there to check the trimming asserted below.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "  a shared line \n")
        // Only create() runs; the share is finished asynchronously, so nothing is stored yet at
        // this point.
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).create().get()
        // The share is read on the IO pool and resumes on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // idle runs the tasks posted to the main looper, and the sleep gives the IO thread time to
        // post the next one.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the ten seconds ran out before the activity finished, the test fails here.
        assertTrue(activity.isFinishing)
        val data = SharedStore.current.value!!
        assertEquals("a shared line", data.text)
        assertTrue(data.items.isEmpty())
        assertFalse(data.skipped)
        // nextStartedActivity returns the intent the activity started, here the one that opens the
        // app.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        SharedStore.current.value = null
    }

    @Test
    fun sharedPicturesAreCopiedIntoTheReceivedFolder() {
        SharedStore.current.value = null
        // The provider registered under this authority answers getType for the picture's URI with
        // image/png.
        Robolectric.buildContentProvider(PictureProvider::class.java).create("org.example.pictures")
        val picture = Uri.parse("content://org.example.pictures/p/1")
        val bytes = byteArrayOf(1, 2, 3, 4)
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture)
        val controller = Robolectric.buildActivity(ShareActivity::class.java, intent)
        // The stream is registered on the shadow resolver before create(), because creating the
        // activity starts reading the share.
        shadowOf(controller.get().contentResolver).registerInputStream(picture, ByteArrayInputStream(bytes))
        val activity = controller.create().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // This test doesn't check isFinishing; if nothing was stored, the !! fails here.
        val data = SharedStore.current.value!!
        assertEquals(null, data.text)
        assertEquals(1, data.items.size)
        assertFalse(data.items[0].video)
        // The copy's source is a file URI, so dropping the scheme leaves a path on disk.
        val copy = File(data.items[0].source.removePrefix("file://"))
        // Both sides are canonical so that a symlinked cache path still compares equal.
        assertEquals(File(activity.cacheDir, "received").canonicalFile, copy.canonicalFile.parentFile)
        assertArrayEquals(bytes, copy.readBytes())
        SharedStore.current.value = null
    }

    /** Another app's pictures: only their type is asked here; the content comes through the resolver's shadow. */
    class PictureProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        /**
         * Querying and writing return null or zero; only the type and the registered stream are
         * read.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
