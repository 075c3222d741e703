/*
 * Runs ReorderState against a real LazyColumn in a Robolectric activity. Composition is driven by
 * a test-owned frame clock, so drag swaps can be checked against laid-out row positions. Each test
 * lays out three 40-pixel rows, starts a drag by key and moves it by pixel offsets. It then stops
 * the drag and checks the moves reported.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 11: dragging feed tabs into a new order over a laid-out list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReorderStateTest {
    private val tabs = TabsSnapshot(listOf("home", "list:a", "list:b"), 1L, listOf("home", "list:a", "list:b"))
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val moves = ArrayList<Pair<Int, Int>>()
    // Frames come from this clock, so each test recomposes on its own, whatever ran before it.
    private val clock = BroadcastFrameClock()
    private val recomposer = Recomposer(clock + Dispatchers.Main)

    /**
     * Cancelling the recomposer ends the recompose loop launched in laidOut.
     */
    @After
    fun stop() = recomposer.cancel()

    /** The tabs in a LazyColumn of 40-pixel rows that shows the working order, as the tab editor does. */
    private fun laidOut(): ReorderState {
        val listState = LazyListState()
        val state = ReorderState(listState) { it }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Rows are sized in dp, so 40 px is divided by the density to make each row exactly 40 px
        // tall. The rows then span 0..40, 40..80 and 80..120, matching the pixel offsets the tests
        // drag by.
        val rowHeight = 40f / activity.resources.displayMetrics.density
        CoroutineScope(clock + Dispatchers.Main).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContent(recomposer) {
            // While a key is dragged, the list shows the state's working order, so a swap moves
            // the row once layout runs; otherwise it shows the fixed tab order.
            val shown = if (state.draggedKey.value != null) state.items.value as List<String> else tabs.order
            LazyColumn(state = listState) {
                items(shown, key = { it }) { Box(Modifier.fillMaxWidth().height(rowHeight.dp)) }
            }
        }
        idle()
        return state
    }

    /**
     * Each pass sends pending snapshot changes, runs the main looper, sends a frame from the clock
     * and runs the looper again, so recomposition and layout both happen.
     */
    private fun idle() = repeat(3) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        clock.sendFrame(System.nanoTime())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    @Test
    fun draggingTheFirstTabPastTheNextMovesItOnce() {
        val state = laidOut()
        state.startDrag("home", tabs.order)
        state.dragBy(45f) // centre 65 lies in list:a (40..80)
        assertEquals(listOf("list:a", "home", "list:b"), state.getItems())
        // The 5 is the 45 dragged less the 40-pixel row the swap moved home down.
        assertEquals(5f, state.offset.floatValue)
        // Until layout moves the row, the same swap is not tried again.
        state.dragBy(40f)
        assertEquals(listOf("list:a", "home", "list:b"), state.getItems())
        // Layout now places home at top 40, and the offset is 45 after the extra 40 dragged.
        idle()
        state.dragBy(0f) // now at top 40, centre 40 + 45 + 20 = 105 lies in list:b
        assertEquals(listOf("list:a", "list:b", "home"), state.getItems())
        state.onDragStopped { from: Any?, to: Any? -> moves.add(from as Int to to as Int) }
        // Two swaps end as one reported move, from index 0 to index 2.
        assertEquals(listOf(0 to 2), moves)
        assertNull(state.draggedKey.value)
        assertEquals(-1, state.draggedIndex)
    }

    @Test
    fun aCentreOnARowEdgeSwapsNothingAndStopReportsNoMove() {
        val state = laidOut()
        state.startDrag("home", tabs.order)
        state.dragBy(60f) // centre 80: the edge between list:a and list:b
        assertEquals(tabs.order, state.getItems())
        // The order never changed, so stopping the drag reports no move.
        state.onDragStopped { from: Any?, to: Any? -> moves.add(from as Int to to as Int) }
        assertEquals(emptyList<Pair<Int, Int>>(), moves)
    }

    @Test
    fun aKeyMissingFromTheItemsStartsNoIndexAndDragsNothing() {
        val state = laidOut()
        // The key is not in tabs.order, so no index is found, and later drags and the stop do
        // nothing.
        state.startDrag("gone", tabs.order)
        assertEquals(-1, state.draggedIndex)
        state.dragBy(45f)
        assertEquals(tabs.order, state.getItems())
        state.onDragStopped { from: Any?, to: Any? -> moves.add(from as Int to to as Int) }
        assertEquals(emptyList<Pair<Int, Int>>(), moves)
    }
}

