package unnamed;

import com.melneno.nostr.model.Note;

/**
 * Captures a preview's arguments so that LinkPreviewKt.PreviewImage can be called again with
 * exactly the same values. invoke receives a composer and a changed value and returns ec7.a.
 */
public final class RetryAction implements p72 {
    public final String noteId;
    public final Note note;
    public final boolean flag1;
    public final boolean flag2;
    public final Clock2 callback;
    public final b72 nextHandler;
    public final vj3 sink;
    public final int flags;

    public RetryAction(String noteId,
                       Note note,
                       boolean flag1,
                       boolean flag2,
                       Clock2 callback,
                       b72 nextHandler,
                       vj3 sink,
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
        t82 composer = (t82) composerArg;
        ((Integer) changed).intValue();
        int updatedFlags = o02.G(this.flags | 1);
        LinkPreviewKt.PreviewImage(this.noteId, this.note, this.flag1, this.flag2, this.callback, this.nextHandler, this.sink, composer, updatedFlags);
        return ec7.a;
    }
}
