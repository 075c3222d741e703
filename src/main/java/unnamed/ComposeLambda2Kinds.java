/*
 * Area holder for the names that only ComposeLambda2's kinds 2, 5, 14, 16, 18, 20, 21, 26, 28 and
 * 29 (its default) read. Kind 18, the Messages tab's new-message button, is drawn by the
 * conversation list (MessagesRoute.kt), and its names are written for real. No creator in the
 * first commit selects any of the other kinds (grep 'new ComposeLambda2(' finds none of them),
 * and the first commit holds none of the classes they name: the list adapter of kind 2,
 * the restart lambdas of kinds 5, 14, 16, 20 and 21 (composables the first commit doesn't hold),
 * the section rows of kind 26 and the home feed's snackbar
 * writes of kinds 28 and 29 (see FeedViewModel3 below). Several simple names
 * (z7, ScrollController, Entry, Message, Section, NoteUi) already mean other things elsewhere in the
 * tree, so each class is nested here and ComposeLambda2 imports it. Each class carries only the
 * members its kind reads, and each member throws where it would run.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeLambda2Kinds {
    private ComposeLambda2Kinds() {
    }

    static IllegalStateException absent(String what, int kind) {
        return new IllegalStateException(what + ": not in the first commit; only ComposeLambda2 kind " + kind
                + ", which no creator selects, names it");
    }

    /** Kind 2: the cache of a list adapter; b tells whether an item's key is already held. */
    public static final class ListCache {
        public final Keys b = new Keys();

        public static final class Keys {
            public boolean c(Object key) {
                throw absent("ListCache keys", 2);
            }
        }
    }

    /** Kind 2: the list adapter that takes an item at an index (m) and signals the change (u). */
    public static final class Adapter {
        public final Signal u = new Signal();

        public void m(int index, AdapterItem item) {
            throw absent("Adapter.m (insert item)", 2);
        }

        public static final class Signal {
            public void d(Object value) {
                throw absent("Adapter change signal", 2);
            }
        }
    }

    /** Kind 2: an adapter item; f is its key. */
    public static final class AdapterItem {
        public Object f;
    }

    /** Kind 5: the holder whose composable d(content) this kind restarts. */
    public static final class z7 {
        public void d(ComposableLambda content, Composer composer, int changed) {
            throw absent("z7.d (composable)", 5);
        }
    }

    /** Kind 12: the panel that vi0.A draws. */
    public static final class ListPanel {
    }

    /** Kind 14: the holder whose composable d(content) this kind restarts. */
    public static final class ScrollController {
        public void d(ComposableLambda content, Composer composer, int changed) {
            throw absent("ScrollController.d (composable)", 14);
        }
    }

    /** Kind 16: a chip and the composable that draws it. */
    public static final class ChipItem {
    }

    public static final class ChipRenderer {
        public void a(ChipItem chip, Composer composer, int changed) {
            throw absent("ChipRenderer.a (composable)", 16);
        }
    }

    /** Kind 17: the queue CoroutineUtils.run draws. */
    public static final class SendQueue {
    }

    /** Kind 20: the header composable bound to a ServiceHub. */
    public static final class ServiceHeader {
        public void bind(Object hub, Composer composer, int changed) {
            throw absent("ServiceHeader.bind (composable)", 20);
        }
    }

    /** Kind 21: q51's composable over a ServiceRef. */
    public static final class ServiceRef {
    }

    public static final class q51 {
        public void a(ServiceRef ref, Composer composer, int changed) {
            throw absent("q51.a (composable)", 21);
        }
    }

    /**
     * Kind 18 (the Messages tab's new-message button, which the conversation list draws): how far
     * the button is slid down out of view ([offset], in pixels; the list keeps it in view).
     */
    public static final class Message {
        public final androidx.compose.runtime.State offset;

        public Message(androidx.compose.runtime.State offset) {
            this.offset = offset;
        }
    }

    /** Kind 18: the button's graphics-layer block: it is moved down by its message's offset. */
    public static final class ComposeAction implements Function1 {
        public final Message message;
        public final byte kind;

        public ComposeAction(Message message, byte kind) {
            this.message = message;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object layerScope) {
            ((androidx.compose.ui.graphics.GraphicsLayerScope) layerScope).setTranslationY(((Number) message.offset.getValue()).floatValue());
            return kotlin.Unit.INSTANCE;
        }
    }

    /** Kind 18: the button's click opens the new-message sheet (its state turns true). */
    public static final class FabHandler implements Function0 {
        public final MutableState state;
        public final byte kind;

        public FabHandler(MutableState state, byte kind) {
            this.state = state;
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            state.setValue(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        }
    }

    /** Kind 26: a section whose items draw one entry each. */
    public static final class Section {
        public final Items items = new Items();

        public static final class Items {
            public void b(Entry entry, Composer composer, int changed) {
                throw absent("Section.items.b (entry row)", 26);
            }
        }
    }

    public static final class Entry {
    }

    /**
     * Kinds 28 and 29: the home feed view model whose state s they write a snackbar into. The
     * first commit's FeedViewModel3.kt is that view model (its state flow holds a FeedState whose
     * eleventh field is the message), but it is left out of the build (about 280 kotlinc errors,
     * FeedState among the names held nowhere); this shell carries only the state flow the kinds
     * read, and nothing makes one.
     */
    public static final class FeedViewModel3 {
        public final kotlinx.coroutines.flow.MutableStateFlow s;

        private FeedViewModel3() {
            throw absent("FeedViewModel3 (FeedViewModel3.kt, not joined)", 28);
        }
    }

    /**
     * Kinds 28 and 29: FeedViewModel3.kt's FeedState (notes, maps, flags, message), of which the
     * kinds only copy in a new message.
     */
    public static final class NoteUi {
        private NoteUi() {
        }

        public static NoteUi copy(NoteUi state, Object notes, Object notesById, Object references, Object hiddenIds,
                Object interactions, Object profiles, Object pendingNotes, boolean loading, boolean refreshing,
                boolean loadingOlder, SnackbarMessage message, boolean scrollRequested, int mask) {
            throw absent("FeedState.copy (FeedViewModel3.kt, not joined)", 28);
        }
    }

    /** Default kind (29): the snackbar's undo action for a note, of kind 13. */
    public static final class FeedAction implements Function0 {
        public final FeedViewModel3 viewModel;
        public final String noteId;
        public final byte kind;

        public FeedAction(FeedViewModel3 viewModel, String noteId, byte kind) {
            this.viewModel = viewModel;
            this.noteId = noteId;
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            throw absent("FeedAction (feed snackbar undo)", 29);
        }
    }
}
