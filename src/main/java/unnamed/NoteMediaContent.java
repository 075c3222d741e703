/*
 * Composable block that shows a note's media inside the given content padding. It first chooses a
 * size, preferring a size kept in stateHolder over the media's own size. It then computes an
 * aspect scale and uses it to build a clipped modifier, a handle and an alignment. All of this,
 * with a remembered callback, is passed to NoteMediaComposables.renderMedia.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.shape.RoundedCornerShape;
import kotlin.Pair;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.ui.layout.ContentScale;

public final class NoteMediaContent implements Function3 {
    public final NoteMedia media;
    public final float aspectRatio;
    public final boolean showBlur;
    public final String url;
    public final RoundedCornerShape shape;
    public final boolean autoPlay;
    public final boolean showControls;
    public final boolean muted;
    public final Function1 modifier;
    public final Function1 innerModifier;
    public final MutableState stateHolder;
    public NoteMediaContent(NoteMedia media, float aspectRatio, boolean showBlur, String url, RoundedCornerShape shape, boolean autoPlay, boolean showControls, boolean muted, Function1 modifier, Function1 innerModifier, MutableState stateHolder) {
        this.media = media;
        this.aspectRatio = aspectRatio;
        this.showBlur = showBlur;
        this.url = url;
        this.shape = shape;
        this.autoPlay = autoPlay;
        this.showControls = showControls;
        this.muted = muted;
        this.modifier = modifier;
        this.innerModifier = innerModifier;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope contentPadding = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Integer) obj3).intValue();
        contentPadding.getClass();
        // When bits 1 to 2 of changed are empty, 4 is added if f reports contentPadding as
        // changed, and 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.changed(contentPadding) ? 4 : 2;
        }
        // The skip check uses bit 0 and whether bits 0, 1 and 4 differ from the pattern 18.
        if (!composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        NoteMedia media = this.media;
        Pair mediaSize = media.f;
        // The stored size is used when the media has no size or when ze3.a accepts both sizes.
        // Otherwise, or when nothing is stored, the media's size is used, which may be null.
        MutableState state = this.stateHolder;
        Pair size = (Pair) state.getValue();
        if (size != null) {
            if (mediaSize != null) {
                af3.a.getClass();
                boolean sameSize = ze3.a(mediaSize, size);
                if (!sameSize) {
                    size = null;
                }
            }
            if (size == null) {
                size = mediaSize;
            }
        } else {
            size = mediaSize;
        }
        zc3 aspectScale = EqualityPolicy.computeAspectRatioScale(size, ComposeValues.maxWidth(contentPadding), this.aspectRatio, this.showBlur, 8);
        RoundedCornerShape shape = this.shape;
        // Scale field a sizes SizeModifier.fillMaxWidth through d70.g before it is clipped to shape.
        Modifier clipped = CompositeKeyHash.o(AspectRatioKt.aspectRatio(SizeModifier.fillMaxWidth, aspectScale.a, false), shape);
        boolean z = aspectScale.b;
        // Field b picks the handle. Alignment r is used only when b holds and blur is off; in
        // every other case alignment u is used.
        ContentScale handle = z ? ot0.a : ot0.b;
        boolean z2 = z && !this.showBlur;
        Alignment alignment = z2 ? DefaultsHolder.r : DefaultsHolder.u;
        // Non-short-circuit | makes all three checks run on every pass. The ul3 callback is
        // rebuilt when any of them reports a change, or on the first pass.
        boolean keysChanged = composer.changed(mediaSize) | composer.changedInstance(media) | composer.changed(state);
        Object lambda = composer.rememberedValue();
        if (keysChanged || lambda == Composer.Companion.getEmpty()) {
            lambda = new ul3(mediaSize, media, state, (byte) 4);
            composer.updateRememberedValue(lambda);
        }
        NoteMediaComposables.renderMedia(media, 0, this.url, clipped, this.autoPlay, this.showControls, this.muted, this.modifier, this.innerModifier, handle, alignment, (Function2) lambda, composer, 48, 0);
        return Unit.INSTANCE;
    }
}
