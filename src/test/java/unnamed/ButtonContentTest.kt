/*
 * Renders ButtonContent for six byte ids inside a Robolectric activity. A hand-built Recomposer
 * driven by a BroadcastFrameClock on the main dispatcher composes the content. The test reads
 * every text in the semantics tree and compares the list, in order, with the expected string
 * resources; the last id, 99, is expected to give the default label. The @After method cancels the
 * recomposer so its recompose loop does not outlive the test.
 */
package unnamed

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.melneno.app.R
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Jobs 12/24/25/8/40: the shared button labels ButtonContent draws in a button's row, chosen by id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ButtonContentTest {
    /**
     * This clock produces frames only when sendFrame is called, so the loop below controls when
     * composition advances.
     */
    private val clock = BroadcastFrameClock()
    private val recomposer = Recomposer(clock + Dispatchers.Main)

    @After
    fun stop() = recomposer.cancel()

    @Test
    fun eachIdShowsItsLabelAndAnUnknownIdTheDefault() {
        // Each id is drawn in its own Row inside one Column, so the texts are read back in this
        // order.
        val ids = listOf(7, 2, 15, 20, 24, 99)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The recomposer's loop must be running before setContent, or the content would never be
        // composed.
        CoroutineScope(clock + Dispatchers.Main).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContent(recomposer) {
            // ButtonContent returns a composable lambda over a RowScope; it is invoked directly
            // with the current composer and a changed mask of 0.
            MaterialTheme { Column { ids.forEach { id -> Row { ButtonContent(id.toByte()).invoke(this, currentComposer, 0) } } } }
        }
        // Three rounds of snapshot notifications, looper idling and a frame give the first
        // composition and any recomposition it triggers time to settle.
        repeat(3) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            clock.sendFrame(System.nanoTime())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Depth-first search of the view tree for the first view that is a RootForTest, which is
        // the Compose host view.
        fun find(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Passing false reads the unmerged semantics nodes, so each Text keeps its own entry;
        // every node's text list is flattened into one list of strings.
        val texts = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertEquals(
            listOf(R.string.link_prompt_cancel, R.string.profile_follow, R.string.list_save, R.string.accounts_switch_label,
                R.string.settings_media_server_reset, R.string.settings_presets_save).map(activity::getString),
            texts,
        )
    }
}
