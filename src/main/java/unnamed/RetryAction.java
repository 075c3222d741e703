package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/**
 * Captures a preview's arguments so that LinkPreviewKt.PreviewImage can be called again with
 * exactly the same values. invoke receives a composer and a changed value and returns ec7.a.
 */
public final class RetryAction implements Function2 {
    public final String noteId;
    public final Note note;
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 callback;
    public final Function1 nextHandler;
    public final Modifier sink;
    public final int flags;

    public RetryAction(String noteId,
                       Note note,
                       boolean flag1,
                       boolean flag2,
                       Function0 callback,
                       Function1 nextHandler,
                       Modifier sink,
                       int flags) {
        this.noteId = noteId;
        this.note = note;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.callback = callback;
        this.nextHandler = nextHandler;
        this.sink = sink;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // changed is unboxed but unused, and a non-Integer value throws ClassCastException. The
        // flags are rebuilt from the captured value with bit 0 set and passed through o02.G.
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LinkPreviewKt.PreviewImage(this.noteId, this.note, this.flag1, this.flag2, this.callback, this.nextHandler, this.sink, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
