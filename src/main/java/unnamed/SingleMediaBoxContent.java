/*
 * The content of a note's single media box (NoteMediaComposables.renderMediaList hands it to
 * BoxWithConstraints) under the name that file builds it by: the tree's content of that box is
 * NoteMediaContent (same arguments), which this holds and runs.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

public final class SingleMediaBoxContent implements Function3 {
    public final NoteMediaContent content;

    public SingleMediaBoxContent(NoteMedia media, float maxGridHeightDp, boolean isVideo, String noteId, RoundedCornerShape shape, boolean isBlurred, boolean isBlurredOrLoadPending, boolean clickEnabled, Function1 onMediaTap, Function1 onMediaLongPress, MutableState measuredSize) {
        this.content = new NoteMediaContent(media, maxGridHeightDp, isVideo, noteId, shape, isBlurred, isBlurredOrLoadPending, clickEnabled, onMediaTap, onMediaLongPress, measuredSize);
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return this.content.invoke(scope, composer, changed);
    }
}
