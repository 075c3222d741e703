/*
 * Checks, on Robolectric's clipboard, that ClipboardClearJob removes the primary clip when it
 * still holds the copied key, and leaves the clipboard alone when something else was copied after
 * the job was built. In the second case another clip is set between construction and run(), so the
 * job has to tell that later clip apart from the one its Clip was made for. run() is called
 * directly, so the test never waits on a timer.
 */
package unnamed

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ClipboardClearJobTest {
    private val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!

    @Test
    fun clearsTheCopiedKeyButLeavesALaterClip() = runBlocking {
        clipboard.setPrimaryClip(ClipData.newPlainText("nsec", "nsec1secret"))
        // The Clip is built while the key is still on the clipboard, so run() finds it unchanged
        // and clears it.
        ClipboardClearJob(10, Clip(clipboard, "nsec")).run()
        assertFalse(clipboard.hasPrimaryClip())

        clipboard.setPrimaryClip(ClipData.newPlainText("nsec", "nsec1secret"))
        val job = ClipboardClearJob(10, Clip(clipboard, "nsec"))
        // A later copy by the user replaces the key before the job runs.
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "something else"))
        job.run()
        assertEquals("something else", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
