/*
 * Chooses the on-screen aspect ratio and scale mode for a note's media item and then renders it.
 * The ratio comes from the media's stored dimensions or, failing that, from a measured size kept
 * in Compose state, and the displayed height at the available width is clamped. When dimensions
 * are missing, it also passes renderMedia a remembered callback built from the media and that
 * state.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.ui.layout.ContentScale;

public final class MediaAspectRatioLambda implements Function3 {
    public final NoteMedia media;
    public final boolean isVideo;
    public final String url;
    public final Alignment alignment;
    public final boolean autoPlay;
    public final boolean muted;
    public final boolean showControls;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final MutableState measuredSize;

    public MediaAspectRatioLambda(NoteMedia noteMedia, boolean z, String str, Alignment alignment, boolean z2, boolean z3, boolean z4, Function1 function1, Function1 function12, MutableState mutableState) {
        this.media = noteMedia;
        this.isVideo = z;
        this.url = str;
        this.alignment = alignment;
        this.autoPlay = z2;
        this.muted = z3;
        this.showControls = z4;
        this.onClick = function1;
        this.onLongClick = function12;
        this.measuredSize = mutableState;
    }

    @Override // unnamed.ComposableFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        NoteMedia media = this.media;
        Ratio dimensions = media.dimensions;
        ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
        Composer composer = (Composer) obj2;
        int i = (Integer) obj3;
        contentDrawScope.getClass();
        // Compose changed-flag handling: if the scope bits are unset, the composer is asked
        // whether the scope changed (4) or not (2). The body is skipped when shouldExecute allows
        // it.
        if ((i & 6) == 0) {
            i |= composer.changed(contentDrawScope) ? 4 : 2;
        }
        if (!composer.shouldExecute((i & 19) != 18, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            Ratio ratio;
            // Stored dimensions win. The measured state is read only when the media has none, and
            // that read is registered with this composition.
            if (dimensions == null) {
                ratio = (Ratio) this.measuredSize.getValue();
            } else {
                ratio = dimensions;
            }
            float maxWidth = contentDrawScope.getMaxWidth();
            boolean z = this.isVideo;
            AspectRatio aspectRatio;
            computed: {
                if (ratio != null) {
                    Number width = (Number) ratio.first;
                    if (width.intValue() > 0) {
                        Number height = (Number) ratio.second;
                        if (height.intValue() > 0 && !(maxWidth <= 0.0f)) {
                            // This is width per height. The positive checks on both sides and on
                            // maxWidth keep this division and the next one away from zero.
                            float sourceRatio = width.intValue() / height.floatValue();
                            float scaledHeight = maxWidth / sourceRatio;
                            // Keep the displayed height between 80 and 400
                            if (scaledHeight > 400.0f) {
                                // Too tall: the height is fixed at 400 and the media is cropped.
                                // Example: maxWidth 360 with 1080 by 1920 gives ratio 0.5625 and
                                // height 640, so the ratio becomes 0.9.
                                aspectRatio = new AspectRatio(maxWidth / 400.0f, true);
                            } else if (scaledHeight < 80.0f) {
                                // Too short: the height is fixed at 80 and the media is fitted.
                                // Example: maxWidth 360 with 4000 by 500 gives ratio 8 and height
                                // 45, so the ratio becomes 4.5.
                                aspectRatio = new AspectRatio(maxWidth / 80.0f, false);
                            } else {
                                aspectRatio = new AspectRatio(sourceRatio, false);
                            }
                            if (z) {
                                // Video keeps the chosen ratio but always crops.
                                aspectRatio = new AspectRatio(aspectRatio.value, true);
                            }
                            break computed;
                        }
                    }
                }
                // Reached when no ratio is known, when either side is not positive, or when
                // maxWidth is not positive; video gets the wider, cropped default.
                if (z) {
                    aspectRatio = new AspectRatio(1.7777778f, true);
                } else {
                    aspectRatio = new AspectRatio(1.3333334f, false);
                }
            }
            Modifier j2 = MediaViews.align(AspectRatioKt.aspectRatio(Modifier.Companion, aspectRatio.value, false), this.alignment);
            ContentScale scaleMode = aspectRatio.crop ? ContentScale.Companion.getCrop() : ContentScale.Companion.getFit();
            Function2 onSizeKnown;
            if (dimensions == null) {
                composer.startReplaceGroup(-1065238072);
                // The callback is rebuilt only when the media instance or the state object
                // changes; otherwise the remembered one is reused across recompositions.
                boolean invalid = composer.changedInstance(media) | composer.changed(this.measuredSize);
                Object O = composer.rememberedValue();
                if (invalid || O == EmptyMarker.INSTANCE) {
                    O = new ClickHandler(media, this.measuredSize, (byte) 23);
                    composer.updateRememberedValue(O);
                }
                onSizeKnown = (Function2) O;
                composer.endReplaceGroup();
            } else {
                // An empty group with its own key keeps the group structure matching when the
                // branch flips between having and lacking dimensions.
                composer.startReplaceGroup(-1065164727);
                composer.endReplaceGroup();
                onSizeKnown = null;
            }
            MediaViews.renderMedia(media, 0, this.url, j2, this.autoPlay, this.muted, this.showControls, this.onClick, this.onLongClick, scaleMode, onSizeKnown, composer, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
