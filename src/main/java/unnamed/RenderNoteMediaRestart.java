/*
 * The restart of NoteMediaComposables.renderNoteMedia under the name that file stores it by: the
 * tree's restart of that composable is NoteItemInvoker (same arguments, kinds 0 and 1), which this
 * holds and runs.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RenderNoteMediaRestart implements Function2 {
    public final NoteItemInvoker restart;

    public RenderNoteMediaRestart(Note note, Function1 onMediaTap, Function1 onMediaLongPress, boolean uiScale, int changed, int defaults, byte kind) {
        this.restart = new NoteItemInvoker(note, onMediaTap, onMediaLongPress, uiScale, changed, defaults, kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return this.restart.invoke(obj, obj2);
    }
}
