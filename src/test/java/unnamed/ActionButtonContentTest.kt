/*
 * Renders ActionButtonContent for chosen kind codes in a ComponentActivity under Robolectric,
 * driving its own Recomposer by hand. It then reads the semantics tree to check which labels, test
 * tags and progress indicators each kind produces. render does the setup and frame pumping, and
 * texts flattens every Text semantics value in node order.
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
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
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

/** Jobs 16/22/23: the button and dialog labels ActionButtonContent draws, chosen by kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ActionButtonContentTest {
    private val clock = BroadcastFrameClock()
    /**
     * This Recomposer runs on a clock the test sends frames to itself, so frames happen only when
     * render asks; stop cancels it after each test.
     */
    private val recomposer = Recomposer(clock + Dispatchers.Main)

    @After
    fun stop() = recomposer.cancel()

    /** Draws each kind in its own row of a themed column and returns the semantics nodes. */
    private fun render(vararg kinds: Int): Pair<ComponentActivity, List<SemanticsNode>> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The recompose loop runs on the main dispatcher until stop cancels the recomposer.
        CoroutineScope(clock + Dispatchers.Main).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContent(recomposer) {
            MaterialTheme {
                // ActionButtonContent(kind) yields a RowScope composable invoked by hand with the
                // current composer; each kind gets its own Row, so nodes come out in the order
                // given.
                Column { kinds.forEach { kind -> Row { ActionButtonContent(kind.toByte()).invoke(this, currentComposer, 0) } } }
            }
        }
        // Three rounds of applying snapshot changes, idling the main looper and sending a frame
        // let the first composition and follow-up recompositions settle.
        repeat(3) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            clock.sendFrame(System.nanoTime())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Walks the view tree depth first for the first RootForTest, the Compose host that owns
        // the semantics; the !! below fails the test if none is found.
        fun find(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Passing false reads the unmerged tree, so each text and tag stays on its own node
        // instead of being folded into a parent.
        return activity to find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
    }

    private fun List<SemanticsNode>.texts() = flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun eachKindShowsItsOwnLabel() {
        // Kinds 23, 1, 27 and 8 must give the profile-edit, register, list-create and back labels,
        // in that order, and no other text.
        val (activity, nodes) = render(23, 1, 27, 8)
        assertEquals(
            listOf(R.string.profile_edit, R.string.setup_register, R.string.list_create, R.string.action_back).map(activity::getString),
            nodes.texts(),
        )
    }

    @Test
    fun theMutedNoticeIsTaggedAndTheSpinnerKindsShowAnIndeterminateIndicator() {
        // Kinds 16, 25 and 28 together show exactly one text, the muted notice carrying its tag,
        // plus two nodes with an indeterminate progress range.
        val (activity, nodes) = render(16, 25, 28)
        val tagged = nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == "muted-read-only" }
        assertEquals(listOf(activity.getString(R.string.mute_read_only)), tagged.texts())
        val spinners = nodes.filter { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }
        assertEquals(2, spinners.size)
        assertEquals(1, nodes.texts().size)
    }
}
