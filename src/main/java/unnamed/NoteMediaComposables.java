/*
 * Draws the media attached to a note. renderNoteMedia reads the visibility flags from
 * computeMediaVisibility, sizes a container from the screen height and passes the list to
 * renderMediaList. When the media is hidden, it lays a tappable cover from showMediaCover over the
 * list. renderMediaList draws a single item itself and hands longer lists to yi5.p; renderMedia
 * draws one item with its blurhash placeholder, content loader, play badge and duration label.
 * Every function takes a composer plus changed/defaults bitmasks, records per-argument bits in a
 * local dirty mask, and ends by storing a restart object that holds all of its original arguments
 * in the composer's scope.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.text.StringsKt;
import unnamed.ThemeFieldViews.ColorScheme;
import unnamed.ThemeFieldViews.ColorSchemeKt;
import unnamed.ThemeFieldViews.Shapes;
import unnamed.ThemeFieldViews.ShapesKt;
import unnamed.ThemeFieldViews.Typography;
import unnamed.ThemeFieldViews.TypographyKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import unnamed.SizeModifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.vector.ImageVector;
import unnamed.NoteMediaValues.Dp;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import unnamed.TextViews;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Only static functions and the shared cache live here; being abstract, the class itself is never
 * instantiated.
 */
public abstract class NoteMediaComposables {

    // Decoded blurhash placeholders, keyed by the blurhash string.
    public static final LruCache<String, AndroidImageBitmap> blurHashCache = new LruCache<>(200);

    /**
     * Draws nothing when note.j is empty. Bit 8 of defaults marks uiScale as omitted, which forces
     * it to false before use. The changed argument carries two bits per parameter from the caller,
     * and dirty extends it with this call's own results.
     */
    public static final void renderNoteMedia(Note note, Function1 onMediaTap, Function1 onMediaLongPress, boolean uiScale, Composer composer, int changed, int defaults) {
        // These getClass calls throw NullPointerException when either callback is null, before any
        // composer work starts.
        onMediaTap.getClass();
        onMediaLongPress.getClass();
        composer.startRestartGroup(-1098336372);
        int dirty;
        // Each parameter owns a two-bit slot: note bits 1-2, onMediaTap 4-5, onMediaLongPress 7-8,
        // uiScale 10-11. When the caller left a slot zero, the composer result picks the higher
        // value (4, 32, 256, 2048) or the lower one (2, 16, 128, 1024); otherwise the caller's
        // bits stay.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(note) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onMediaTap) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onMediaLongPress) ? 256 : 128;
        }
        int uiScaleDefault = defaults & 8;
        // An omitted uiScale fills its whole slot with 0xc00, so it is never passed to composer.g.
        if (uiScaleDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(uiScale) ? 2048 : 1024;
        }
        // The second argument is false only when bit 0 is clear and every slot holds its lower
        // value: 2|16|128|1024 = 0x492 = 1170 under mask 0x493. A higher value in any slot forces
        // the body to run; otherwise the else branch calls composer.Q.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (uiScaleDefault != 0) {
                uiScale = false;
            }
            // This early return stores restart variant 0 and never reaches the node sequence
            // below, so no matching p(true) is needed.
            if (note.j.isEmpty()) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new RenderNoteMediaRestart(note, onMediaTap, onMediaLongPress, uiScale, changed, defaults, (byte) 0));
                    return;
                }
                return;
            }
            // The resulting string is the suffix of both cover tags and is passed to
            // renderMediaList as noteId.
            String string = StringsKt.take(note.a, 8);
            // Passing true lets the load-pending state apply here; computeMediaVisibility would
            // otherwise always report it false.
            wd3 visibility = computeMediaVisibility(note, true, composer);
            boolean isBlurred = visibility.a;
            boolean isLoadPending = visibility.b;
            Modifier modifierB = pp2.G(SizeModifier.fillMaxWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierC = ComposedModifierKt.materializeModifier(composer, modifierB);
            ComposeUiNode.Companion.getClass();
            // This node sequence repeats in every drawing function here: composer.S picks between
            // two calls, then the four u32.U calls pass measurePolicy, localMap, the key hash and
            // modifierC, in that fixed order.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifierC);
            // The grid is capped at a share of the screen height, with a floor of 400. For
            // example, 800dp at 0.7 gives 560, while 500dp at 0.7 gives 350 and is raised to 400.
            float mediaFraction = uiScale ? 0.9f : 0.7f;
            float maxGrid = Math.max(400.0f, ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp * mediaFraction);
            List<NoteMedia> list = note.j;
            boolean isHidden = isBlurred || isLoadPending;
            // clickEnabled is always the negation of isHidden, so hidden media never takes taps
            // itself; the cover handles them.
            boolean clickEnabled = (isBlurred || isLoadPending) ? false : true;
            // Shifting by 12 moves the onMediaTap slot (bits 4-5) to 16-17 and the
            // onMediaLongPress slot (bits 7-8) to 19-20, matching renderMediaList's 0x30000 and
            // 0x180000 slots. The mask drops every other bit, so the callee works out the rest
            // itself.
            renderMediaList(list, string, isBlurred, isHidden, clickEnabled, onMediaTap, onMediaLongPress, maxGrid, composer, dirty << 12 & 0x3f0000);
            Object empty = Composer.Companion.getEmpty();
            // The three branches are mutually exclusive, and each opens its own W group with a
            // distinct key before closing it with p(false). The blurred check comes first, and
            // computeMediaVisibility never sets both flags.
            if (isBlurred) {
                composer.startReplaceGroup(-494267600);
                String str = "note-media-cover-".concat(string);
                ImageVector flag = a02.W();
                String stringG = StringResources_androidKt.stringResource(R.string.media_sensitive, composer, 0);
                String reason = note.k;
                // A null note.k, or one for which StringsKt.isBlank returns true, falls back to the
                // media_tap_to_show string; otherwise note.k is shown as the subtitle.
                if (reason == null || StringsKt.isBlank(reason)) {
                    reason = null;
                }
                if (reason == null) {
                    reason = e65.h(composer, -1955600176, R.string.media_tap_to_show, composer, false);
                } else {
                    composer.startReplaceGroup(-1955601757);
                    composer.endReplaceGroup();
                }
                boolean noteChanged = composer.changedInstance(note);
                Object onReveal = composer.rememberedValue();
                // The callback is built again only when note differs or the slot still holds the
                // op0.a sentinel; the new value is stored with g0 so later passes reuse it.
                if (noteChanged || onReveal == empty) {
                    onReveal = new rj4(note, (byte) 0);
                    composer.updateRememberedValue(onReveal);
                }
                // Passing changed = 6 fills the tag slot (bits 1-2) of showMediaCover, whose skip
                // check needs bit 1 set.
                showMediaCover(str, flag, stringG, reason, (Function0) onReveal, composer, 6);
                composer.endReplaceGroup();
            } else if (isLoadPending) {
                composer.startReplaceGroup(-493954562);
                String str3 = "note-media-load-".concat(string);
                ImageVector iconRefresh = mz1.p();
                String stringG2 = StringResources_androidKt.stringResource(R.string.media_tap_to_load, composer, 0);
                boolean noteChanged2 = composer.changedInstance(note);
                Object onLoad = composer.rememberedValue();
                if (noteChanged2 || onLoad == empty) {
                    onLoad = new rj4(note, (byte) 1);
                    composer.updateRememberedValue(onLoad);
                }
                // 24582 is 0x6006: it fills the tag slot and also the subtitle slot (0x6000), so
                // showMediaCover never passes the null subtitle to composer.f.
                showMediaCover(str3, iconRefresh, stringG2, null, (Function0) onLoad, composer, 24582);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-493771972);
                composer.endReplaceGroup();
            }
            // p(true) closes the node opened above, after the list and any cover have been emitted
            // inside it.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Restart variant 1 covers the normal path and the skipped path; the empty-media return
        // above stores variant 0 instead.
        scope.updateScope(new RenderNoteMediaRestart(note, onMediaTap, onMediaLongPress, uiScale, changed, defaults, (byte) 1));
    }

    /**
     * Chooses between an inline single item and the grid in yi5.p. Eight two-bit slots run from
     * bits 1-2 (medias) to bits 22-23 (maxGridHeightDp), filled the same way as in
     * renderNoteMedia.
     */
    public static final void renderMediaList(List<NoteMedia> medias, String noteId, boolean isBlurred, boolean isBlurredOrLoadPending, boolean clickEnabled, Function1 onMediaTap, Function1 onMediaLongPress, float maxGridHeightDp, Composer composer, int changed) {
        composer.startRestartGroup(1729543541);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(medias) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(noteId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(isBlurred) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(isBlurredOrLoadPending) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(clickEnabled) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onMediaTap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onMediaLongPress) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(maxGridHeightDp) ? 8388608 : 4194304;
        }
        ScopeUpdateScope scope;
        // The body is skipped only when bit 0 is clear and all eight slots hold their lower value,
        // which gives 0x492492 = 4793490 under mask 0x492493.
        if (composer.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            RoundedCornerShape gridShape = ClipShapes.b;
            // Lists with exactly one item are drawn here through BoxWithConstraintsKt.BoxWithConstraints; any other size, including
            // empty, goes to yi5.p.
            if (medias.size() == 1) {
                composer.startReplaceGroup(-1890690525);
                NoteMedia media = medias.get(0);
                mj4 mediaType = media.b;
                String url = media.a;
                boolean isVideo = mediaType == mj4.VIDEO;
                boolean urlChanged = composer.changed(url);
                Object stateObj = composer.rememberedValue();
                // The state object is keyed on url: it is built from af3.a.b(url) the first time,
                // and again whenever url changes, so a new URL never sees the old value.
                if (urlChanged || stateObj == Composer.Companion.getEmpty()) {
                    stateObj = SnapshotStateKt.mutableStateOf(af3.a.b(url), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(stateObj);
                }
                MutableState viewState = (MutableState) stateObj;
                // SingleMediaBoxContent captures every value the single item needs, including gridShape and
                // viewState.
                BoxWithConstraintsKt.BoxWithConstraints(SizeModifier.fillMaxWidth, null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(1682044388, true, new SingleMediaBoxContent(media, maxGridHeightDp, isVideo, noteId, gridShape, isBlurred, isBlurredOrLoadPending, clickEnabled, onMediaTap, onMediaLongPress, viewState), composer, 54), composer, 3078, 6);
                composer.endReplaceGroup();
                // The single-item path returns here after storing restart variant 1, so it never
                // reaches the variant 2 store at the end. Each path stores exactly one restart.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new RenderMediaListRestart(medias, noteId, isBlurred, isBlurredOrLoadPending, clickEnabled, onMediaTap, onMediaLongPress, maxGridHeightDp, changed, (byte) 1));
                    return;
                }
                return;
            }
            composer.startReplaceGroup(-1889112563);
            composer.endReplaceGroup();
            // dirty & 0x1fffffe passes all eight slots on to yi5.p and clears only bit 0.
            yi5.p(medias, noteId, isBlurred, isBlurredOrLoadPending, clickEnabled, onMediaTap, onMediaLongPress, maxGridHeightDp, composer, dirty & 0x1fffffe);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope(new RenderMediaListRestart(medias, noteId, isBlurred, isBlurredOrLoadPending, clickEnabled, onMediaTap, onMediaLongPress, maxGridHeightDp, changed, (byte) 2));
    }

    /**
     * Draws one media item inside a clickable box. Ten slots in dirty cover noteMedia through
     * decodingStrategy (bits 1-30). A second mask, dirty1, holds alignment in bits 1-2 and
     * onProxyReady in bits 4-5. Bit 1024 of defaults marks alignment as omitted, which falls back
     * to the center value z7.u.
     */
    public static final void renderMedia(NoteMedia noteMedia, int index, String noteId, Modifier grid, boolean isBlurred, boolean isBlurredOrLoadPending, boolean clickEnabled, Function1 onMediaTap, Function1 onMediaLongPress, ContentScale decodingStrategy, Alignment alignment, Function2 onProxyReady, Composer composer, int changed, int defaults) {
        Alignment center = Alignment.Companion.getCenter();
        String url = noteMedia.a;
        mj4 mediaType = noteMedia.b;
        grid.getClass();
        onMediaTap.getClass();
        onMediaLongPress.getClass();
        composer.startRestartGroup(1314562525);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(noteMedia) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // resolvedAlignment begins as center and is replaced by the alignment argument only when
        // it was supplied. The box itself always uses center (boxAlignment); resolvedAlignment is
        // passed only to the content loaders.
        Alignment resolvedAlignment = center;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(noteId) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(grid) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(isBlurred) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.changed(isBlurredOrLoadPending) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composer.changed(clickEnabled) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composer.changedInstance(onMediaTap) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= composer.changedInstance(onMediaLongPress) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composer.changed(decodingStrategy) ? 536870912 : 268435456;
        }
        int alignmentDefault = defaults & 1024;
        int dirty1;
        if (alignmentDefault != 0) {
            dirty1 = 6;
        } else {
            dirty1 = composer.changed(alignment) ? 4 : 2;
        }
        // onProxyReady is always passed to composer.h, because the caller's changed bits are never
        // read for it.
        dirty1 |= composer.changedInstance(onProxyReady) ? 32 : 16;
        // This is the same skip rule over ten slots: 0x12492492 (306783378) under mask 0x12492493,
        // plus both dirty1 slots reading low, which gives 18 under mask 19.
        if (composer.shouldExecute((306783379 & dirty) != 306783378 || (dirty1 & 19) != 18, dirty & 1)) {
            Alignment boxAlignment = resolvedAlignment;
            if (alignmentDefault == 0) {
                resolvedAlignment = alignment;
            }
            // The placeholder comes from noteMedia.d and is null when that string is null or
            // malformed.
            AndroidImageBitmap blurBitmap = decodeBlurHash(noteMedia.d, composer);
            String videoDescription = StringResources_androidKt.stringResource(R.string.media_video, composer, 0);
            UriHandler handler = (UriHandler) composer.consume(CompositionLocalsKt.getLocalUriHandler());
            boolean urlChanged = composer.changed(url);
            Object videoStateObj = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // This holder starts at null and is reset whenever url changes. Its value is read as
            // isVideoAvailable and as videoUrl, and the holder is handed to the rr callbacks
            // below.
            if (urlChanged || videoStateObj == empty) {
                videoStateObj = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(videoStateObj);
            }
            MutableState videoAvailableState = (MutableState) videoStateObj;
            boolean isVideoAvailable = ((MediaState) videoAvailableState.getValue()) != null;
            boolean obscureContent = (Boolean) composer.consume(k37.b);
            ProvidableCompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
            Modifier modifierK = e92.k(grid, ((ColorScheme) composer.consume(colorsLocal)).r, RectangleShapeKt.getRectangleShape());
            Modifier base = Modifier.Companion;
            Modifier blurModifier;
            if (isBlurred) {
                if (Dp.a(24.0f, 0.0f) > 0) {
                    Dp.a(24.0f, 0.0f);
                }
                // The BlurLayerBlock modifier is applied only for blurred media; otherwise blurModifier is
                // just base.
                blurModifier = GraphicsLayerModifierKt.graphicsLayer(base, new BlurLayerBlock(0, true));
            } else {
                blurModifier = base;
            }
            Modifier modifierX = modifierK.then(blurModifier);
            mj4 mediaTypeVideo = mj4.VIDEO;
            // Videos get the localized media_video label as their description; every other type
            // uses noteMedia.e, which may be null.
            String cd2 = mediaType == mediaTypeVideo ? videoDescription : noteMedia.e;
            // For arguments already tracked in dirty, the code checks the slot bits instead of
            // calling the composer again: (dirty & 0xE000000) == 0x4000000 means the
            // onMediaLongPress slot reads 4, 0x1C00000 vs 0x800000 does the same for onMediaTap,
            // and 112 vs 32 for index.
            boolean videoInteractionsChanged = composer.changedInstance(noteMedia) | ((dirty & 234881024) == 67108864) | composer.changed(isVideoAvailable) | composer.changedInstance(handler) | ((dirty & 29360128) == 8388608) | ((dirty & 112) == 32);
            Object onClick = composer.rememberedValue();
            if (videoInteractionsChanged || onClick == empty) {
                onClick = new NoteMediaClick(noteMedia, onMediaLongPress, isVideoAvailable, onMediaTap, index, handler);
                composer.updateRememberedValue(onClick);
            }
            // The string passed to e11.K is built as note-media-, noteId, a dash and index; for
            // example, noteId "ab" and index 2 give "note-media-ab-2".
            Modifier modifierV = TestTagKt.testTag(u97.s(modifierX, clickEnabled, cd2, null, (Function0) onClick, 12), "note-media-" + noteId + "-" + index);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierC = ComposedModifierKt.materializeModifier(composer, modifierV);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifierC);
            mj4 mediaTypeImage = mj4.IMAGE;
            // Images load from their URL, other media from the thumbnail or a frame of the URL.
            Object pending;
            if (mediaType == mediaTypeImage) {
                pending = url;
            } else {
                pending = noteMedia.c;
                // For non-image types, pending is never null: it falls back to a bg7 wrapping url
                // whenever noteMedia.c is null.
                if (pending == null) {
                    pending = new bg7(url);
                }
            }
            // imageSettled goes back to false each time pending changes, so a new source shows the
            // placeholder again until its callback sets the value.
            boolean imageSettledChanged = composer.changed(pending);
            Object imageSettledObj = composer.rememberedValue();
            if (imageSettledChanged || imageSettledObj == empty) {
                imageSettledObj = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(imageSettledObj);
            }
            State imageSettled = (MutableState) imageSettledObj;
            // The blurhash is drawn underneath while visible content is still loading; once
            // imageSettled turns true, this layer is dropped.
            if (blurBitmap != null && !isBlurredOrLoadPending && pending != null && !(Boolean) imageSettled.getValue()) {
                composer.startReplaceGroup(-217623507);
                rz1.b(blurBitmap, null, SizeModifier.fillMaxSize, composer, 25008, 232);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-217504033);
                composer.endReplaceGroup();
            }
            content: {
                // When the media is hidden or has no source, the blurhash itself becomes the
                // content and carries noteMedia.e as its description.
                if (blurBitmap != null && (isBlurredOrLoadPending || pending == null)) {
                    composer.startReplaceGroup(-217411188);
                    rz1.b(blurBitmap, noteMedia.e, SizeModifier.fillMaxSize, composer, 24960, 232);
                    composer.endReplaceGroup();
                } else if (!isBlurredOrLoadPending && pending != null) {
                    if (mediaType == mediaTypeImage) {
                        String mimeType = noteMedia.g;
                        url.getClass();
                        String withoutQuery;
                        // GIF handling applies when the mime type matches image/gif through
                        // StringsKt.equals, or when url, after StringsKt.substringBefore calls on '?' and then '#', ends in
                        // .gif as checked by StringsKt.endsWith. Both checks pass true.
                        if (StringsKt.equals(mimeType, "image/gif", true)
                                || StringsKt.endsWith(StringsKt.substringBefore(withoutQuery = StringsKt.substringBefore(url, '?', url), '#', withoutQuery), ".gif", true)) {
                            composer.startReplaceGroup(-1946667647);
                            String str2 = noteMedia.a;
                            String str3 = new StringBuilder(noteId).append("-").append(index).toString();
                            String cd3 = noteMedia.e;
                            boolean onProxyFailedChanged = ((dirty1 & 112) == 32) | composer.changed(imageSettled);
                            Object objK4 = composer.rememberedValue();
                            if (onProxyFailedChanged || objK4 == empty) {
                                // ut1 captures onProxyReady together with imageSettled and is
                                // rebuilt when onProxyReady's dirty1 slot reads changed (32) or
                                // imageSettled differs.
                                objK4 = new ut1(onProxyReady, imageSettled, (byte) 27);
                                composer.updateRememberedValue(objK4);
                            }
                            Function2 onProxyFailed = (Function2) objK4;
                            boolean checkChanged = composer.changed(videoAvailableState) | composer.changed(obscureContent);
                            Object objK5 = composer.rememberedValue();
                            if (checkChanged || objK5 == empty) {
                                objK5 = new rr(obscureContent, videoAvailableState, (byte) 3);
                                composer.updateRememberedValue(objK5);
                            }
                            // dirty >> 18 & 0x1c00 moves the decodingStrategy slot (bits 28-29) to
                            // bits 10-11. dirty1 << 12 & 0xe000 moves the alignment slot to bits
                            // 13-14, so d87.m receives what is already known about both.
                            d87.m(str2, str3, cd3, decodingStrategy, resolvedAlignment, onProxyFailed, (Function1) objK5, null, composer, dirty >> 18 & 0x1c00 | 0x30000 | 0xe000 & dirty1 << 12);
                            composer.endReplaceGroup();
                            // Breaking out of content skips the general loader, so a GIF is drawn
                            // by d87.m only.
                            break content;
                        }
                    }
                    composer.startReplaceGroup(-216692732);
                    String cd4 = noteMedia.e;
                    Modifier crop = SizeModifier.fillMaxSize;
                    boolean onProxyFailedChanged2 = ((dirty1 & 112) == 32) | composer.changed(imageSettled);
                    Object objK6 = composer.rememberedValue();
                    if (onProxyFailedChanged2 || objK6 == empty) {
                        objK6 = new ImageLoadedCallback(onProxyReady, imageSettled, (byte) 19);
                        composer.updateRememberedValue(objK6);
                    }
                    Function1 onProxyFailed2 = (Function1) objK6;
                    boolean checkChanged2 = composer.changed(videoAvailableState) | composer.changed(obscureContent);
                    Object objK7 = composer.rememberedValue();
                    if (checkChanged2 || objK7 == empty) {
                        objK7 = new rr(obscureContent, videoAvailableState, (byte) 4);
                        composer.updateRememberedValue(objK7);
                    }
                    // dirty1 << 27 & 0x70000000 moves the alignment slot into bits 28-29 of the
                    // first mask, and dirty >> 27 & 0xe moves the decodingStrategy slot into bits
                    // 1-2 of the second.
                    q22.b(pending, cd4, crop, null, onProxyFailed2, (Function1) objK7, resolvedAlignment, decodingStrategy, composer, 0x70000000 & dirty1 << 27 | 0x180, dirty >> 27 & 0xe, 30840);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1946670745);
                    composer.endReplaceGroup();
                }
            }
            MediaState videoUrl = (MediaState) videoAvailableState.getValue();
            // q22.f runs only when the holder has a value, the media is visible and pending came
            // from an image URL or noteMedia.c. It is skipped when pending is the bg7 frame of the
            // URL.
            if (videoUrl != null && !isBlurredOrLoadPending && pending != null && !(pending instanceof bg7)) {
                composer.startReplaceGroup(-1946633511);
                q22.f(videoUrl, null, composer, 0);
            } else {
                composer.startReplaceGroup(-216075553);
            }
            // This single p(false) closes whichever of the two W groups just opened.
            composer.endReplaceGroup();
            if (mediaType == mediaTypeVideo) {
                composer.startReplaceGroup(-215914756);
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                boolean contextChanged = composer.changedInstance(context);
                Object effect = composer.rememberedValue();
                // The c6 effect object is built again only when the Context read from bf.b
                // changes; this whole block runs only for videos.
                if (contextChanged || effect == empty) {
                    effect = new c6(context, null, (byte) 12);
                    composer.updateRememberedValue(effect);
                }
                EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effect, composer, 0);
            } else {
                composer.startReplaceGroup(-215819617);
            }
            composer.endReplaceGroup();
            if (mediaType == mediaTypeVideo) {
                composer.startReplaceGroup(-215768529);
                ImageVector play = k02.F();
                long colorPrimary = bj0.c;
                // The play icon sits over a background at half the alpha of the theme color C,
                // padded by 12.
                long colorBg = bj0.b(((ColorScheme) composer.consume(colorsLocal)).C, 0.5f);
                RoundedCornerShape rounded = RoundedCornerShapeKt.getCircleShape();
                CornerSize corner = CornerSizeKt.CornerSize(50);
                vh2.a(play, videoDescription, pp2.C(e92.k(base, colorBg, new RoundedCornerShape(corner, corner, corner, corner)), 12.0f), colorPrimary, composer, 3072, 0);
            } else {
                composer.startReplaceGroup(-215568641);
            }
            composer.endReplaceGroup();
            Number duration = noteMedia.h;
            // Only videos with a non-null noteMedia.h get a duration label.
            if (duration == null || mediaType != mediaTypeVideo) {
                duration = null;
            }
            if (duration != null) {
                composer.startReplaceGroup(-215368660);
                int totalSeconds = duration.intValue();
                // Seconds are split into parts: 3725 gives 1 hour, 2 minutes and 5 seconds, shown
                // as "1:02:05". 125 gives no hours and is shown as "2:05". Locale.ROOT keeps the
                // digits fixed whatever the device locale.
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds % 3600) / 60;
                int seconds = totalSeconds % 60;
                if (hours > 0) {
                    // Both branches build the same styled label and tag; only the format string
                    // and the number of arguments differ.
                    Object[] objArr = new Object[3];
                    objArr[0] = Integer.valueOf(hours);
                    objArr[1] = Integer.valueOf(minutes);
                    objArr[2] = Integer.valueOf(seconds);
                    String durationText = String.format(Locale.ROOT, "%d:%02d:%02d", Arrays.copyOf(objArr, 3));
                    TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).o;
                    long labelColorPrimary = bj0.c;
                    Alignment labelShape = Alignment.Companion.getBottomStart();
                    Modifier modifierA = b80.a.a(base, labelShape);
                    Modifier modifierC2 = pp2.C(modifierA, 8.0f);
                    long labelColorBg = bj0.b(bj0.b, 0.6f);
                    Modifier modifierK3 = e92.k(modifierC2, labelColorBg, ((Shapes) composer.consume(ShapesKt.getLocalShapes())).a);
                    Modifier modifierV2 = TestTagKt.testTag(pp2.D(modifierK3, 4.0f, 2.0f), "note-media-duration-" + noteId + "-" + index);
                    TextViews.text(durationText, modifierV2, labelColorPrimary, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 384, 0, 131064);
                    composer.endReplaceGroup();
                } else {
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = Integer.valueOf(minutes);
                    objArr2[1] = Integer.valueOf(seconds);
                    String durationText2 = String.format(Locale.ROOT, "%d:%02d", Arrays.copyOf(objArr2, 2));
                    TextStyle labelStyle2 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).o;
                    long labelColorPrimary2 = bj0.c;
                    Alignment labelShape2 = Alignment.Companion.getBottomStart();
                    Modifier modifierA2 = b80.a.a(base, labelShape2);
                    Modifier modifierC3 = pp2.C(modifierA2, 8.0f);
                    long labelColorBg2 = bj0.b(bj0.b, 0.6f);
                    Modifier modifierK4 = e92.k(modifierC3, labelColorBg2, ((Shapes) composer.consume(ShapesKt.getLocalShapes())).a);
                    Modifier modifierV3 = TestTagKt.testTag(pp2.D(modifierK4, 4.0f, 2.0f), "note-media-duration-" + noteId + "-" + index);
                    TextViews.text(durationText2, modifierV3, labelColorPrimary2, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle2, composer, 384, 0, 131064);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-215368661);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            // On the skipped path, the restart receives the caller's alignment argument as given,
            // not the center fallback.
            resolvedAlignment = alignment;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope(new RenderMediaRestart(noteMedia, index, noteId, grid, isBlurred, isBlurredOrLoadPending, clickEnabled, onMediaTap, onMediaLongPress, decodingStrategy, resolvedAlignment, onProxyReady, changed, defaults));
    }

    /**
     * Draws a tinted, tappable cover with a caption. The caller's changed bits are read only for
     * subtitle (0x6000); tag, icon, title and onTap are always passed to the composer. Callers
     * must set bit 1, as the values 6 and 24582 do, or the skip check can never pass.
     */
    public static final void showMediaCover(final String tag, final ImageVector icon, final String title, final String subtitle, final Function0 onTap, Composer composer, int changed) {
        composer.startRestartGroup(288630639);
        int dirty = (composer.changed(tag) ? 32 : 16) | changed | (composer.changed(icon) ? 256 : 128) | (composer.changed(title) ? 2048 : 1024);
        int dirtyFlags = ((changed & 0x6000) == 0 ? dirty | (composer.changed(subtitle) ? 16384 : 8192) : dirty) | (composer.changedInstance(onTap) ? 131072 : 65536);
        // Skipping needs every slot from bits 1-2 through 16-17 to read low and bit 0 to be clear,
        // which gives 0x12492 = 74898 under mask 0x12493.
        if (composer.shouldExecute((0x12493 & dirtyFlags) != 74898, dirtyFlags & 1)) {
            // The cover is tinted with the theme color C at 0.35 alpha. title is passed as its
            // description and tag to e11.K.
            Modifier modifierC = TestTagKt.testTag(u97.s(e92.k(ClipKt.clip(b80.a.b(), ClipShapes.b), bj0.b(((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).C, 0.35f), RectangleShapeKt.getRectangleShape()), false, title, null, onTap, 13), tag);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierC2 = ComposedModifierKt.materializeModifier(composer, modifierC);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifierC2);
            String badgeTag = "media-cover-badge-".concat(StringsKt.substringAfterLast(tag, '-', tag));
            // (dirtyFlags >> 6) & 1022 moves icon (bits 7-8), title (10-11) and subtitle (13-14)
            // into the caption's slots 1-2, 4-5 and 7-8. The modifier slot stays zero, so
            // renderMediaCaption passes the badge modifier to composer.f itself.
            renderMediaCaption(icon, title, subtitle, TestTagKt.testTag(Modifier.Companion, badgeTag), composer, (dirtyFlags >> 6) & 1022, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope(new MediaCoverRestart(tag, icon, title, subtitle, onTap, changed));
    }

    /**
     * Bit 4 of defaults marks subtitle as omitted, which becomes null; bit 8 marks modifier as
     * omitted, which becomes sj3.o. Each fills its slot with the high-and-low pair, 0x180 or
     * 0xc00, instead of calling the composer.
     */
    public static final void renderMediaCaption(final ImageVector icon, final String title, final String subtitle, final Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(207263419);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(title) ? 32 : 16;
        }
        int subtitleDefault = defaults & 4;
        String str;
        if (subtitleDefault != 0) {
            dirty |= 0x180;
            str = subtitle;
        } else if ((changed & 0x180) == 0) {
            str = subtitle;
            dirty |= composer.changed(subtitle) ? 256 : 128;
        } else {
            str = subtitle;
        }
        int modifierDefault = defaults & 8;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            resolvedModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            resolvedModifier = modifier;
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            resolvedModifier = modifier;
        }
        // This is the same 0x492 under 0x493 skip check as renderNoteMedia, with four slots.
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (subtitleDefault != 0) {
                str = null;
            }
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            // The caption sits on black at 0.6 alpha, clipped with the d shape from d76.a and
            // padded by 16 and 8.
            Modifier modifierK = e92.k(ClipKt.clip(resolvedModifier, ((Shapes) composer.consume(ShapesKt.getLocalShapes())).d), bj0.b(bj0.b, 0.6f), RectangleShapeKt.getRectangleShape());
            Modifier modifierC = pp2.D(modifierK, 16.0f, 8.0f);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierC2 = ComposedModifierKt.materializeModifier(composer, modifierC);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifierC2);
            long white = bj0.c;
            vh2.a(icon, null, null, white, composer, (dirty & 14) | 3120, 4);
            // A null title emits only an empty group, and a null subtitle does the same below, so
            // a caption may show just the icon.
            if (title == null) {
                composer.startReplaceGroup(-561239874);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-561239873);
                TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).m;
                TextViews.text(title, null, white, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 131066);
                composer.endReplaceGroup();
            }
            if (str == null) {
                composer.startReplaceGroup(-561139062);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-561139061);
                TextStyle subtitleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).o;
                // The subtitle uses white at 0.85 alpha and the smaller o style, beneath the
                // full-white title.
                long subtitleColor = bj0.b(white, 0.85f);
                TextViews.text(str, null, subtitleColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 384, 0, 131066);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The restart stores str, which is null after an omitted subtitle has been applied in the
        // body, together with the original defaults.
        scope.updateScope(new th(icon, title, str, resolvedModifier, changed, defaults, (byte) 3));
    }

    /**
     * Returns the pair that renderNoteMedia reads as blurred (wd3.a) and load-pending (wd3.b). The
     * two are never both true, because the second requires the first to be false. A note whose id
     * is in the Set read from RevealedMedia.b gets false for both.
     */
    public static final wd3 computeMediaVisibility(Note notice, boolean allowLoadPrompt, Composer composer) {
        notice.getClass();
        String noticeId = notice.a;
        DefaultSettings warningPolicy = (DefaultSettings) composer.consume(MediaSettingsLocal.a);
        State state = y37.l(RevealedMedia.b, composer);
        // Blurring needs policy flag a, notice.c() returning true and the id missing from the set.
        // For example, a true, c() true and the id absent gives (true, false).
        boolean blurredResolved = warningPolicy.a && notice.c() && !((Set) state.getValue()).contains(noticeId);
        // The load prompt needs policy flag b, the id missing from the set and allowLoadPrompt,
        // and applies only when the media is not already blurred.
        boolean loadPendingResolved = !blurredResolved && warningPolicy.b && !((Set) state.getValue()).contains(noticeId) && allowLoadPrompt;
        return new wd3(blurredResolved, loadPendingResolved);
    }

    // Decodes a blurhash string into a 32x32 placeholder bitmap; null if the hash is malformed.
    public static final AndroidImageBitmap decodeBlurHash(String str, Composer composer) {
        // The composer slot keeps the last result per str, so the LRU cache is consulted only when
        // str changes or the slot still holds the op0.a sentinel.
        boolean changed = composer.changed(str);
        Object objK = composer.rememberedValue();
        if (changed || objK == Composer.Companion.getEmpty()) {
            if (str != null) {
                AndroidImageBitmap mgVar = blurHashCache.get(str);
                if (mgVar == null) {
                    int[] pixels;
                    decoded: {
                        invalid: {
                            // Six characters is the shortest accepted input: one size character,
                            // one maximum-value character and four for the first component. Any
                            // failure below jumps out of invalid with pixels set to null.
                            if (str.length() >= 6) {
                                int row = 0;
                                Integer intOrNull = decodeBase83(str.substring(0, 1));
                                if (intOrNull != null) {
                                    int sizeFlag = intOrNull;
                                    // The first character gives the component counts: a value of
                                    // 21 gives yc = 3 and xc = 4, and the string must then be
                                    // 4·2·3 + 4 = 28 characters long. A value of 0 gives a single
                                    // component and a length of 6.
                                    int yc = sizeFlag / 9 + 1;
                                    int xc = sizeFlag % 9 + 1;
                                    if (str.length() == xc * 2 * yc + 4) {
                                        Integer intOrNull2 = decodeBase83(str.substring(1, 2));
                                        if (intOrNull2 != null) {
                                            // The scale for the later components grows with the
                                            // second character: 0 gives 1/166, and 9 gives 10/166.
                                            float maxValue = (intOrNull2.intValue() + 1) / 166.0f;
                                            int count = xc * yc;
                                            float[][] factors = new float[count][];
                                            for (int i6 = 0; i6 < count; i6++) {
                                                factors[i6] = new float[3];
                                            }
                                            int i4 = 0;
                                            while (i4 < count) {
                                                if (i4 == 0) {
                                                    // Component 0 is read from characters 2 to 5 and
                                                    // split into three 8-bit channels, each passed
                                                    // through xv.Z.
                                                    Integer intOrNull3 = decodeBase83(str.substring(2, 6));
                                                    if (intOrNull3 == null) {
                                                        break invalid;
                                                    }
                                                    int dcValue = intOrNull3;
                                                    factors[i4] = new float[]{xv.Z(dcValue >> 16),
                                                            xv.Z(dcValue >> 8 & 0xff), xv.Z(dcValue & 0xff)};
                                                } else {
                                                    // Component i is read from the two characters at
                                                    // 2i+4, so i = 1 reads characters 6 and 7. That
                                                    // value is split into base-19 digits: acValue/361,
                                                    // acValue/19 % 19 and acValue % 19.
                                                    int valueStart = i4 * 2;
                                                    Integer intOrNull4 = decodeBase83(str.substring(valueStart + 4, valueStart + 6));
                                                    if (intOrNull4 == null) {
                                                        break invalid;
                                                    }
                                                    int acValue = intOrNull4;
                                                    // Each digit maps to (d−9)/9 in −1..1, is squared
                                                    // with its sign kept and is scaled by maxValue.
                                                    // Digit 0 gives −maxValue, 9 gives 0 and 18 gives
                                                    // +maxValue.
                                                    float r = (acValue / 361 - 9) / 9.0f;
                                                    float mR = Math.copySign((float) Math.pow(Math.abs(r), 2.0), r)
                                                            * maxValue * 1.0f;
                                                    float g = (acValue / 19 % 19 - 9) / 9.0f;
                                                    float mG = Math.copySign((float) Math.pow(Math.abs(g), 2.0), g)
                                                            * maxValue * 1.0f;
                                                    float b = (acValue % 19 - 9) / 9.0f;
                                                    factors[i4] = new float[]{mR, mG,
                                                            Math.copySign((float) Math.pow(Math.abs(b), 2.0), b) * maxValue
                                                            * 1.0f};
                                                }
                                                i4++;
                                                row = 0;
                                            }
                                            // The output is always 32×32 pixels, whatever the
                                            // component counts.
                                            pixels = new int[1024];
                                            for (; row < 32; row++) {
                                                for (int col = 0; col < 32; col++) {
                                                    float red = 0.0f;
                                                    float green = 0.0f;
                                                    float blue = 0.0f;
                                                    for (int j = 0; j < yc; j++) {
                                                        for (int i = 0; i < xc; i++) {
                                                            // The basis is cos(π·col·i/32)·cos(π·row·j/32).
                                                            // Component (0,0) always has basis 1, so it adds the
                                                            // same color to every pixel.
                                                            double cos = Math.cos(col * 3.141592653589793 * i / 32.0);
                                                            float basis = (float) (Math.cos(row * 3.141592653589793 * j
                                                                    / 32.0) * cos);
                                                            float[] weights = factors[j * xc + i];
                                                            red = weights[0] * basis + red;
                                                            green += weights[1] * basis;
                                                            blue += weights[2] * basis;
                                                        }
                                                    }
                                                    // Alpha is forced to 0xff, and each summed channel
                                                    // goes through xv.I before it is packed into RGB.
                                                    pixels[row * 32 + col] = xv.I(red) << 16 | 0xff000000 | xv.I(green) << 8
                                                            | xv.I(blue);
                                                }
                                            }
                                            break decoded;
                                        }
                                    }
                                }
                            }
                        }
                        pixels = null;
                    }
                    // A malformed hash stores null in the composer slot but is never added to
                    // blurHashCache, so a later composition with the same str parses it again.
                    if (pixels == null) {
                        objK = null;
                    } else {
                        // Bitmap.createBitmap copies the 1024 packed ARGB values into a 32×32
                        // ARGB_8888 bitmap, which is cached under str.
                        Bitmap createBitmap = Bitmap.createBitmap(pixels, 32, 32, Bitmap.Config.ARGB_8888);
                        createBitmap.getClass();
                        mgVar = new AndroidImageBitmap(createBitmap);
                        blurHashCache.put(str, mgVar);
                        objK = mgVar;
                    }
                } else {
                    objK = mgVar;
                }
            } else {
                // A null str yields a null placeholder without touching the cache.
                objK = null;
            }
            composer.updateRememberedValue(objK);
        }
        return (AndroidImageBitmap) objK;
    }

    // Reads a blurhash base-83 number; null if any character is outside the alphabet.
    private static Integer decodeBase83(String s) {
        String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~";
        int value = 0;
        for (int k = 0; k < s.length(); k++) {
            int digit = alphabet.indexOf(s.charAt(k));
            if (digit < 0) {
                return null;
            }
            value = value * 83 + digit;
        }
        return value;
    }
}
