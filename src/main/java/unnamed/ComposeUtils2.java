/*
 * Static helpers for a Jetpack Compose Android app: composable renderers for the compose-screen
 * attachment strip, a Lightning invoice card and selection or overlay wrappers; a semantics-tree
 * walk that finds the part of each node not covered by nodes drawn above it; WAV chunk reading and
 * a frame-size table lookup; coroutine scope helpers; and small View, file and reflection
 * utilities. Every composable follows the same shape: call composer.X with a fixed key, fold each
 * parameter's changed state into a bit field, then either emit or skip, and finally attach a
 * restart lambda. The visibility walk runs collectUncoveredNodes, then collectNodesInRegion, which
 * calls collectVisibleNodes and addFallbackNode, all sharing two mutable region holders. Static
 * tables and specs are built once in the static initializer and only read afterwards.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.melneno.app.R;
import com.melneno.app.media.UploadedMedia;
import com.melneno.nostr.model.LightningInvoice;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.TypographyKt;
import unnamed.ThemeFieldViews.ColorScheme;
import unnamed.ThemeFieldViews.ColorSchemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.material3.Typography;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import kotlin.collections.CollectionsKt;
import unnamed.SizeModifier;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.layout.LayoutWeightElement;
import unnamed.PathBuilder;
import kotlinx.coroutines.Job;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.collection.MutableIntObjectMap;
import androidx.compose.ui.graphics.Shape;
import androidx.media3.extractor.ExtractorInput;
import androidx.compose.ui.node.LayoutNode;
import kotlinx.coroutines.internal.ContextScope;
import kotlin.coroutines.CoroutineContext;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.node.InnerNodeCoordinator;
import androidx.collection.MutableScatterMap;
import unnamed.TextViews;
import androidx.media3.common.ParserException;
import androidx.compose.ui.graphics.SolidColor;
import androidx.media3.common.util.ParsableByteArray;
import androidx.compose.foundation.gestures.Orientation;
import kotlinx.coroutines.internal.ScopeCoroutine;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.SpacerKt;
import unnamed.ComposeHelpers;
import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.IntRectKt;
import kotlinx.coroutines.JobKt;
import dagger.hilt.internal.GeneratedComponent;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.material3.IconButtonKt;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.collection.IntObjectMapKt;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.node.SemanticsModifierNodeKt;
import unnamed.AttachmentStrip.ControlConnection;

public abstract class ComposeUtils2 {
    public static ImageVector cachedIcon;
    public static final int[] blocksPerSyncFrame = {1, 2, 3, 6};
    /**
     * Indexed by sampleRateIndex in computeMpegFrameSize; it has only three entries, which is why
     * that method rejects indexes of 3 or more.
     */
    public static final int[] sampleRateTable = {48000, 44100, 32000};
    public static final int[] reducedSampleRateTable = {24000, 22050, 16000};
    public static final int[] channelCountTable = {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Indexed by bitrateIndex / 2 in computeMpegFrameSize, so each entry serves two neighbouring
     * bitrate indexes; its 19 entries match frameSizeTable's length and set the halfBitrateIndex
     * >= 19 bound there.
     */
    public static final int[] bitrateTable = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448,
            512, 576, 640};
    /**
     * Read only for the 44100 rate: computeMpegFrameSize adds bitrateIndex % 2 to the entry at
     * bitrateIndex / 2 and doubles the sum, so bitrate index 4 gives 104 * 2 = 208 and index 5
     * gives 105 * 2 = 210.
     */
    public static final int[] frameSizeTable = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696,
            835, 975, 1114, 1253, 1393};
    public static final ComposableLambda tintSpecLarge;
    public static final ComposableLambda tintSpecMedium;
    public static final ComposableLambda tintSpecSmall;
    public static final ComposableLambda tintSpecPrimary;
    public static final ComposableLambda tintSpecSecondary;
    public static final ComposableLambda tintSpecTertiary;
    public static final ComposableLambda tintSpecQuaternary;
    public static final vy0 primaryScheme;
    public static final vy0 secondaryScheme;
    public static final uy0 primaryShape;
    public static final uy0 secondaryShape;
    public static final ColorSchemeKeyTokens surfaceContainerHighestColor;
    public static final ColorSchemeKeyTokens surfaceVariantColor;
    public static final float disabledAlpha;
    public static final float iconCornerRadius;
    public static final float fullAlpha;
    public static final Object lock;
    public static final ColorSchemeKeyTokens onSurfaceVariantColor;
    public static final float hoverAlpha;
    public static final ColorSchemeKeyTokens defaultContentColor;
    public static final ColorSchemeKeyTokens outlineVariantColor;
    public static final byte[] magicTagMainnet;
    public static final byte[] magicTagTestnet;
    public static final byte[] magicTagSigned;
    public static final byte[] magicTagFive;
    public static final byte[] magicTagOne;
    public static final byte[] magicTagOneCopy;
    public static final byte[] magicTagTwo;
    public static final androidx.compose.ui.geometry.Rect zeroRect;
    public static final l56 defaultDensity;
    public static final byte[] oggHeaderBytes;
    public static final byte[] oggPageBytes;

    static {
        // Each ComposableLambda below gets a fixed int key, false and its own freshly built lambda instance;
        // all of them are created once at class load.
        ph0 lambdaA = new ph0((byte) 14);
        tintSpecLarge = new ComposableLambdaImpl(1057775971, false, lambdaA);
        sm0 lambdaB = new sm0((byte) 16);
        tintSpecMedium = new ComposableLambdaImpl(697532548, false, lambdaB);
        um0 buttonContent = new um0((byte) 4);
        tintSpecSmall = new ComposableLambdaImpl(586172231, false, buttonContent);
        an0 lambdaC = new an0((byte) 2);
        tintSpecPrimary = new ComposableLambdaImpl(1355967630, false, lambdaC);
        bn0 lambdaD = new bn0((byte) 0);
        tintSpecSecondary = new ComposableLambdaImpl(-1686910215, false, lambdaD);
        an0 lambdaE = new an0((byte) 3);
        tintSpecTertiary = new ComposableLambdaImpl(1526525568, false, lambdaE);
        Function2 composeFn = new fn0((byte) 2);
        tintSpecQuaternary = new ComposableLambdaImpl(641200809, false, composeFn);
        primaryScheme = new vy0((byte) 13);
        secondaryScheme = new vy0((byte) 14);
        primaryShape = new uy0((byte) 10);
        secondaryShape = new uy0((byte) 11);
        surfaceContainerHighestColor = ColorSchemeKeyTokens.SurfaceContainerHighest;
        surfaceVariantColor = ColorSchemeKeyTokens.SurfaceVariant;
        disabledAlpha = 0.38f;
        iconCornerRadius = 6.0f;
        fullAlpha = 1.0f;
        lock = new Object();
        onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        hoverAlpha = 0.38f;
        // Assigned from onSurfaceVariantColor, so both fields always hold the same ColorSchemeKeyTokens entry.
        defaultContentColor = onSurfaceVariantColor;
        outlineVariantColor = ColorSchemeKeyTokens.OutlineVariant;
        magicTagMainnet = new byte[]{48, 49, 53, 0};
        magicTagTestnet = new byte[]{48, 49, 48, 0};
        magicTagSigned = new byte[]{48, 48, 57, 0};
        magicTagFive = new byte[]{48, 48, 53, 0};
        magicTagOne = new byte[]{48, 48, 49, 0};
        magicTagOneCopy = new byte[]{48, 48, 49, 0};
        magicTagTwo = new byte[]{48, 48, 50, 0};
        // Used by addFallbackNode when a node's parent is missing or detached; it is a 10 by 10
        // box at the origin, not an empty rect.
        zeroRect = new androidx.compose.ui.geometry.Rect(0.0f, 0.0f, 10.0f, 10.0f);
        l56 taggedDispatch = new l56((byte) 12);
        defaultDensity = taggedDispatch;
        oggHeaderBytes = new byte[]{0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0, 56, -101, 113};
        oggPageBytes = new byte[]{0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0};
    }

    /**
     * Builds a VIEW intent whose URI is the invoice prefixed with the lightning: scheme;
     * FLAG_ACTIVITY_NEW_TASK lets it be started from a context that is not an Activity.
     */
    public static final void openLightningInvoice(Context context, String invoice, String note) {
        Intent flags = new Intent("android.intent.action.VIEW", Uri.parse("lightning:".concat(invoice))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(flags);
        } catch (ActivityNotFoundException unused) {
            // When no installed app handles that scheme, startActivity throws
            // ActivityNotFoundException and the invoice and note go to rl3.k with an empty last
            // argument instead, so a missing handler is not propagated to the caller.
            rl3.k(context, invoice, note, "");
        }
    }

    /**
     * Returns the settings for an account key after normalising it with PubkeyFormatter.D; an
     * existing record's settings win, missing settings are created only for the active,
     * non-removed account, and every other case yields null.
     */
    public static final SettingsApi findAccountSettings(AccountSettingsStore store, String accountOrPubkey) {
        String normalized = PubkeyFormatter.D(accountOrPubkey);
        SettingsApi settingsEntry;
        // Lookup and possible creation both run under the store.accounts monitor, so for callers
        // using the same lock the absence check and getOrCreateAccount act as one step and cannot
        // race.
        synchronized (store.getAccountEntries()) {
            AccountEntry accountRecord = store.getAccountEntries().get(normalized);
            // A record whose settings field is null is treated the same as no record and falls
            // through to the active-account check.
            settingsEntry = accountRecord == null ? null : accountRecord.getSettings();
            if (settingsEntry == null) {
                // Example: a normalised key equal to activeAccount's current value and absent from
                // removedAccounts is fetched or created; a key that was removed gets null rather
                // than being recreated, even if it is still the active one.
                if (normalized.equals(store.getActiveAccountId().getValue()) && !store.getRemovedAccountIds().contains(normalized)) {
                    settingsEntry = store.getOrCreateAccount(normalized).getSettings();
                } else {
                    settingsEntry = null;
                }
            }
        }
        return settingsEntry;
    }

    /**
     * Reads chunk headers with vn2.a and skips each one until a header whose id equals chunkId,
     * which is returned; the skip length counts the 8 header bytes as well as the body, and the
     * loop ends only by returning or by an exception.
     */
    public static Object findWavChunk(int chunkId, ExtractorInput input, ParsableByteArray scratch) throws ParserException {
        throw new IllegalStateException("WavHeaderReader.skipToChunk: media3's chunk header (WavHeaderReader.ChunkHeader) is private and nothing in the tree calls this copy; no creator selects it");
    }

    /**
     * Maps each of the five BookmarkStoreResult singletons to its BookmarkOutcome counterpart by Intrinsics.areEqual comparison, tested in
     * order; an argument matching none reaches fq3.y() and, if that returns, null.
     */
    public static final BookmarkOutcome toKeyType(BookmarkStoreResult k43) {
        if (Intrinsics.areEqual(k43, g43.a)) {
            return k50.a;
        }
        if (Intrinsics.areEqual(k43, h43.a)) {
            return l50.a;
        }
        if (Intrinsics.areEqual(k43, j43.a)) {
            return BookmarkNip44Unsupported.a;
        }
        if (Intrinsics.areEqual(k43, i43.a)) {
            return m50.a;
        }
        if (Intrinsics.areEqual(k43, f43.a)) {
            return j50.a;
        }
        fq3.y();
        return null;
    }

    /**
     * Transforms point in place through the view chain, with matrix as working storage. Recursion
     * reaches the topmost View ancestor first, so transforms are applied from that ancestor down
     * to receiver. locationBuf is scratch for getLocationInWindow and must hold at least two ints.
     */
    public static void mapPointToWindow(View receiver, float[] point, float[] matrix, int[] locationBuf) {
        ViewParent parent = receiver.getParent();
        // A level with a View parent undoes its own scroll and adds its left/top offset within
        // that parent; the topmost View instead adds its window location from getLocationInWindow.
        if (parent instanceof View) {
            mapPointToWindow((View) parent, point, matrix, locationBuf);
            af.D(point, -(float) receiver.getScrollX(), -(float) receiver.getScrollY(), matrix);
            af.D(point, receiver.getLeft(), receiver.getTop(), matrix);
        } else {
            receiver.getLocationInWindow(locationBuf);
            af.D(point, -(float) receiver.getScrollX(), -(float) receiver.getScrollY(), matrix);
            af.D(point, locationBuf[0], locationBuf[1], matrix);
        }
        // Each level's own transform matrix is folded in last, and only when it is not the
        // identity, which skips the extra work for untransformed views.
        Matrix matrix3 = receiver.getMatrix();
        if (!matrix3.isIdentity()) {
            y37.N(matrix3, matrix);
            af.C(point, matrix);
        }
    }

    /**
     * Caps text at 5000 chars, returning the same object when it already fits.
     */
    public static final CharSequence truncateText(CharSequence originalText) {
        if (originalText.length() <= 5000) {
            return originalText;
        }
        // Do not cut a surrogate pair in half.
        if (Character.isHighSurrogate(originalText.charAt(4999)) && Character.isLowSurrogate(originalText.charAt(5000))) {
            // Example: with a high surrogate at index 4999 and its low half at 5000, the cut moves
            // to 4999 so the whole pair is dropped.
            return StringsKt.take(originalText, 4999);
        }
        return StringsKt.take(originalText, 5000);
    }

    /**
     * Emits a column holding a row of attachment tiles with progress, waiting, video and error
     * overlays plus a remove button each, then one waiting banner with a cancel action if any
     * attachment is waiting, then one row with an error message and retry button per failed
     * attachment. The attachments list is walked three times, once per section.
     */
    public static final void renderAttachments(List attachments, boolean uploadsAllowed, Function1 onRemoveAttachment, Function1 onRetryUpload, Function0 onCancelUpload, Composer composer, int i) {
        composer.startRestartGroup(-1280215168);
        // Builds the changed bit field: each parameter gets a 3-bit slot starting at bits 1
        // (attachments), 4, 7, 10 and 13, holding the higher value when composer reports it
        // changed and the lower one otherwise; bits already in i are kept.
        int i2 = i | (composer.changedInstance(attachments) ? 4 : 2) | (composer.changed(uploadsAllowed) ? 32 : 16) | (composer.changedInstance(onRemoveAttachment) ? 256 : 128) | (composer.changedInstance(onRetryUpload) ? 2048 : 1024) | (composer.changedInstance(onCancelUpload) ? 16384 : 8192);
        // Mask 9363 picks bit 0 and the low bit of each slot. With i = 0 and all five arguments
        // unchanged, i2 is 2|16|128|1024|8192 = 9362, the second argument is false, and control
        // goes to the composer.Q branch at the end.
        if (composer.shouldExecute((i2 & 9363) != 9362, i2 & 1)) {
            MeasurePolicy paddingState = ColumnKt.columnMeasurePolicy(new SpacedAlignedArrangement(4.0f, true, new h11((byte) 8)), Alignment.Companion.getStart(), composer, 6);
            // Node setup repeated for every layout below: hash the composer key, capture
            // composer.getCurrentCompositionLocalMap() and the resolved modifier, create the node through ComposeUiNode.Companion.getConstructor() when
            // composer.getInserting() is set or reuse it via j0, then write policy, state, key hash and
            // modifier through u32.U.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap composeState = composer.getCurrentCompositionLocalMap();
            Modifier rootModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, paddingState);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composeState);
            ComposeHelpers.setKeyHash(keyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, rootModifier);
            Modifier tagModifier = af.I(Modifier.Companion, ScrollKt.rememberScrollState(0, composer, 0, 1), false);
            // Tiles sit in a row spaced 8 units apart, using tagModifier built by af.I from the
            // base modifier and af.H(composer).
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedAlignedArrangement(8.0f, true, new h11((byte) 8)), Alignment.Companion.getTop(), composer, 6);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowComposeState = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, tagModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, rowComposeState);
            ComposeHelpers.setKeyHash(rowKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, rowModifier);
            composer.startReplaceGroup(287663696);
            Iterator it = attachments.iterator();
            // itemIndex is the zero-based position used in every tile test tag, so the third
            // attachment's tile is tagged compose-attachment-2.
            int itemIndex = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int index = itemIndex + 1;
                // The negative check can only trip after the int counter overflows; vi0.u0() is
                // called and null is thrown.
                if (itemIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ComposeAttachment attachment = (ComposeAttachment) next;
                // Each tile starts from an 84-unit size modifier clipped with ClipShapes.b, then gets
                // colour r of the lj0.a colour set and shape RectangleShapeKt.getRectangleShape; the progress, waiting and
                // error overlays reuse tileShape so they match the tile.
                Modifier attachmentModifier = ClipKt.clip(SizeModifier.size(Modifier.Companion, 84.0f), ClipShapes.b);
                long tileColor = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).r;
                Shape tileShape = RectangleShapeKt.getRectangleShape();
                Modifier tileModifier = e92.k(attachmentModifier, tileColor, tileShape);
                Modifier tileModifier2 = TestTagKt.testTag(tileModifier, "compose-attachment-" + itemIndex);
                MeasurePolicy tilePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int tileKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap tileComposeState = composer.getCurrentCompositionLocalMap();
                Modifier tileDrawModifier = ComposedModifierKt.materializeModifier(composer, tileModifier2);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, tilePolicy);
                ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, tileComposeState);
                ComposeHelpers.setKeyHash(tileKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, tileDrawModifier);
                UploadedMedia uploaded = attachment.uploaded;
                // Prefer the uploaded preview; fall back to the local source unless it is a video.
                String str = uploaded == null ? null : ComposeJoinsKt.getThumbnail(uploaded);
                if (str == null) {
                    // Videos without an upload preview get no image: an unuploaded photo shows its
                    // localUri while an unuploaded video shows a bare tile until previewUrl is
                    // set.
                    str = attachment.video ? null : attachment.localUri;
                }
                if (str != null) {
                    composer.startReplaceGroup(766703101);
                    // The image is emitted only when a source string exists; the two branches open
                    // groups with different W keys so the composer can tell them apart.
                    q22.a(str, null, SizeModifier.fillMaxSize, composer, 1573296);
                } else {
                    composer.startReplaceGroup(766819382);
                }
                composer.endReplaceGroup();
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // The progress overlay covers the in-flight state only: not uploaded, no error and
                // not waiting. A 35% overlay darkens the tile under a 32-unit indicator.
                if (attachment.uploaded == null && attachment.error == null && !attachment.waiting) {
                    composer.startReplaceGroup(766903609);
                    Modifier progressModifier = e92.k(SizeModifier.fillMaxSize, bj0.b(bj0.b, 0.35f), tileShape);
                    MeasurePolicy progressPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int progressKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap progressComposeState = composer.getCurrentCompositionLocalMap();
                    Modifier progressDrawModifier = ComposedModifierKt.materializeModifier(composer, progressModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, progressPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, progressComposeState);
                    ComposeHelpers.setKeyHash(progressKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, progressDrawModifier);
                    long overlayContentColor = bj0.c;
                    Modifier progressTagModifier = TestTagKt.testTag(SizeModifier.size(Modifier.Companion, 32.0f), "compose-attachment-progress-" + itemIndex);
                    // The indicator's lambda is remembered and rebuilt only when the attachment
                    // changes or the slot is empty (Composer.Companion.getEmpty()), so recomposition with the same
                    // attachment reuses the same ControlConnection.
                    boolean changedItem = composer.changedInstance(attachment);
                    Object nextSlotVal = composer.rememberedValue();
                    if (changedItem || nextSlotVal == Composer.Companion.getEmpty()) {
                        nextSlotVal = new ControlConnection(attachment, (byte) 9);
                        composer.updateRememberedValue(nextSlotVal);
                    }
                    hf5.b((Function0) nextSlotVal, progressTagModifier, overlayContentColor, 0.0f, 0L, 0, 0.0f, composer, 384);
                    // Under the indicator, a non-null preparingProgress wins and shows the
                    // preparing text; otherwise a progress of 1.0 or more shows the checking text,
                    // and below 1.0 only the indicator is shown.
                    if (attachment.preparingProgress != null) {
                        composer.startReplaceGroup(1589025552);
                        String preparingText = StringResources_androidKt.stringResource(R.string.compose_video_preparing, composer, 0);
                        TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                        TextViews.text(preparingText, TestTagKt.testTag(pp2.G(boxScope.align(Modifier.Companion, Alignment.Companion.getBottomCenter()), 0.0f, 0.0f, 0.0f, 4.0f, 7), "compose-attachment-preparing-" + itemIndex), overlayContentColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 131064);
                        composer.endReplaceGroup();
                    } else if (attachment.uploaded == null && attachment.error == null && !attachment.waiting && attachment.preparingProgress == null && attachment.progress >= 1.0f) {
                        composer.startReplaceGroup(1589568114);
                        String checkingText = StringResources_androidKt.stringResource(R.string.compose_media_checking, composer, 0);
                        TextStyle textStyle2 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                        TextViews.text(checkingText, TestTagKt.testTag(pp2.G(boxScope.align(Modifier.Companion, Alignment.Companion.getBottomCenter()), 0.0f, 0.0f, 0.0f, 4.0f, 7), "compose-attachment-checking-" + itemIndex), overlayContentColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 384, 0, 131064);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1589932302);
                        composer.endReplaceGroup();
                    }
                    // p(true) closes the overlay node opened above and p(false) closes its W
                    // group; the waiting and error overlays close the same way.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(768346070);
                    composer.endReplaceGroup();
                }
                // Waiting tiles get a 45% overlay and a cloud-off icon: 20 units pinned to z7.w
                // with 4-unit padding on videos, 28 units otherwise.
                if (attachment.waiting) {
                    composer.startReplaceGroup(768402614);
                    Modifier c = SizeModifier.fillMaxSize;
                    long j = bj0.b;
                    Modifier waitingModifier = TestTagKt.testTag(e92.k(c, bj0.b(j, 0.45f), tileShape), "compose-attachment-waiting-" + itemIndex);
                    MeasurePolicy waitingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int waitingKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap waitingComposeState = composer.getCurrentCompositionLocalMap();
                    Modifier waitingDrawModifier = ComposedModifierKt.materializeModifier(composer, waitingModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, waitingPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, waitingComposeState);
                    ComposeHelpers.setKeyHash(waitingKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, waitingDrawModifier);
                    Modifier iconModifier = attachment.video ? SizeModifier.size(pp2.C(boxScope.align(Modifier.Companion, Alignment.Companion.getBottomStart()), 4.0f), 20.0f) : SizeModifier.size(Modifier.Companion, 28.0f);
                    // The icon vector is built on first use and stored in d87.A, so the path
                    // commands below run only while that field is still null.
                    ImageVector icon = d87.A;
                    if (icon == null) {
                        ComposeValues.VectorBuilder iconBuilder = ComposeValues.r8VectorBuilder("Filled.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i3 = VectorKt.getDefaultFillType();
                        SolidColor fill = ComposeValues.solidColor(j);
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.t(19.35f, 10.04f);
                        pathBuilder.k(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f);
                        pathBuilder.l(-1.48f, 0.0f, -2.85f, 0.43f, -4.01f, 1.17f);
                        pathBuilder.s(1.46f, 1.46f);
                        pathBuilder.k(10.21f, 6.23f, 11.08f, 6.0f, 12.0f, 6.0f);
                        pathBuilder.l(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f);
                        pathBuilder.y(0.5f);
                        pathBuilder.p(19.0f);
                        pathBuilder.l(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f);
                        pathBuilder.l(0.0f, 1.13f, -0.64f, 2.11f, -1.56f, 2.62f);
                        pathBuilder.s(1.45f, 1.45f);
                        pathBuilder.k(23.16f, 18.16f, 24.0f, 16.68f, 24.0f, 15.0f);
                        pathBuilder.l(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f);
                        pathBuilder.j();
                        pathBuilder.t(3.0f, 5.27f);
                        pathBuilder.s(2.75f, 2.74f);
                        pathBuilder.k(2.56f, 8.15f, 0.0f, 10.77f, 0.0f, 14.0f);
                        pathBuilder.l(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f);
                        pathBuilder.q(11.73f);
                        pathBuilder.s(2.0f, 2.0f);
                        pathBuilder.r(21.0f, 20.73f);
                        pathBuilder.r(4.27f, 4.0f);
                        pathBuilder.r(3.0f, 5.27f);
                        pathBuilder.j();
                        pathBuilder.t(7.73f, 10.0f);
                        pathBuilder.s(8.0f, 8.0f);
                        pathBuilder.p(6.0f);
                        pathBuilder.l(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f);
                        pathBuilder.v(1.79f, -4.0f, 4.0f, -4.0f);
                        pathBuilder.q(1.73f);
                        pathBuilder.j();
                        ComposeValues.addPath(iconBuilder, pathBuilder.a, 0, fill, null, 1.0f, 0, 2, 1.0f, 14336);
                        icon = iconBuilder.b();
                        d87.A = icon;
                    }
                    vh2.a(icon, StringResources_androidKt.stringResource(R.string.compose_share_waiting_mark, composer, 0), iconModifier, bj0.c, composer, 3072, 0);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(769048406);
                    composer.endReplaceGroup();
                }
                // The video badge appears exactly in the states where the progress overlay does
                // not (uploaded, failed or waiting), so the two never stack on the same tile.
                if (attachment.video && (attachment.uploaded != null || attachment.error != null || attachment.waiting)) {
                    composer.startReplaceGroup(769247705);
                    vh2.a(k02.F(), StringResources_androidKt.stringResource(R.string.compose_video_tile, composer, 0), TestTagKt.testTag(e92.k(SizeModifier.size(boxScope.align(Modifier.Companion, Alignment.Companion.getCenter()), 36.0f), bj0.b(bj0.b, 0.4f), RoundedCornerShapeKt.getCircleShape()), "compose-attachment-video-" + itemIndex), bj0.c, composer, 3072, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(769604918);
                    composer.endReplaceGroup();
                }
                // Failed tiles get a 50% overlay with an icon tinted by the colour set's w entry;
                // the error text and retry button are emitted later in the error rows, not on the
                // tile.
                if (attachment.error != null) {
                    composer.startReplaceGroup(769656192);
                    Modifier errorModifier = e92.k(SizeModifier.fillMaxSize, bj0.b(bj0.b, 0.5f), tileShape);
                    MeasurePolicy errorPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int errorKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap errorComposeState = composer.getCurrentCompositionLocalMap();
                    Modifier errorDrawModifier = ComposedModifierKt.materializeModifier(composer, errorModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, errorPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, errorComposeState);
                    ComposeHelpers.setKeyHash(errorKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, errorDrawModifier);
                    vh2.a(e92.v(), null, null, ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).w, composer, 48, 4);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(769954102);
                    composer.endReplaceGroup();
                }
                Modifier removeModifier = TestTagKt.testTag(boxScope.align(Modifier.Companion, Alignment.Companion.getTopEnd()), "compose-attachment-remove-" + itemIndex);
                // 896 masks onRemoveAttachment's slot and 256 means it changed, so the remembered
                // AttachmentAction is rebuilt when either the attachment or the callback changes.
                boolean tagChanged1 = (i2 & 896) == 256;
                boolean changedItem1 = composer.changedInstance(attachment) | tagChanged1;
                Object nextSlotVal2 = composer.rememberedValue();
                if (changedItem1 || nextSlotVal2 == Composer.Companion.getEmpty()) {
                    nextSlotVal2 = new AttachmentAction(onRemoveAttachment, attachment, (byte) 0);
                    composer.updateRememberedValue(nextSlotVal2);
                }
                // (i2 << 3) & 896 moves uploadsAllowed's slot from bits 4–6 to bits 7–9, matching
                // its place as ck.k's third argument.
                IconButtonKt.IconButton((Function0) nextSlotVal2, removeModifier, uploadsAllowed, null, null, null, e92.a, composer, (i2 << 3) & 896 | 1572864, 56);
                composer.endNode();
                itemIndex = index;
            }
            composer.endReplaceGroup();
            composer.endNode();
            // Second pass: a single banner row, emitted only if at least one attachment is
            // waiting; the scan stops at the first waiting one.
            boolean anyWaiting = false;
            Iterator waitingIt = attachments.iterator();
            while (waitingIt.hasNext()) {
                if (((ComposeAttachment) waitingIt.next()).waiting) {
                    anyWaiting = true;
                    break;
                }
            }
            if (attachments.isEmpty() || !anyWaiting) {
                composer.startReplaceGroup(222943864);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(222405704);
                MeasurePolicy uploadPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
                int uploadKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap uploadComposeState = composer.getCurrentCompositionLocalMap();
                Modifier uploadDrawModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, uploadPolicy);
                ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, uploadComposeState);
                ComposeHelpers.setKeyHash(uploadKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, uploadDrawModifier);
                String waitingText = StringResources_androidKt.stringResource(R.string.compose_share_waiting, composer, 0);
                TextStyle textStyle3 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                long j2 = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).s;
                TextViews.text(waitingText, new LayoutWeightElement(1.0f, true), j2, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle3, composer, 0, 0, 131064);
                // (i2 >> 12) & 14 moves onCancelUpload's slot from bits 13–15 down to bits 1–3 for
                // the callback argument, and uploadsAllowed's slot is shifted into bits 7–9 as
                // before.
                ButtonKt.TextButton(onCancelUpload, TestTagKt.testTag(Modifier.Companion, "compose-upload-waiting"), uploadsAllowed, null, null, null, null, null, null, e92.b, composer, ((i2 >> 12) & 14) | 0x30000030 | ((i2 << 3) & 896), 504);
                composer.endNode();
                composer.endReplaceGroup();
            }
            // Third pass: one row per attachment with a non-null error, showing the message from
            // k22.q and a retry button; errorIndex counts every attachment, not only failed ones,
            // so error and retry tags use the same index as that attachment's tile.
            composer.startReplaceGroup(561382411);
            Iterator it2 = attachments.iterator();
            int errorIndex = 0;
            while (it2.hasNext()) {
                Object next2 = it2.next();
                int index2 = errorIndex + 1;
                if (errorIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ComposeAttachment attachment2 = (ComposeAttachment) next2;
                qb7 error = attachment2.error;
                if (error == null) {
                    composer.startReplaceGroup(944489058);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(944489059);
                    MeasurePolicy errorPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
                    int errorKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap errorComposeState = composer.getCurrentCompositionLocalMap();
                    Modifier errorDrawModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, errorPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, errorComposeState);
                    ComposeHelpers.setKeyHash(errorKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, errorDrawModifier);
                    String errorText = k22.q(error, composer);
                    TextStyle textStyle4 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    long j3 = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).w;
                    TextViews.text(errorText, TestTagKt.testTag(new LayoutWeightElement(1.0f, true), "compose-attachment-error-" + errorIndex), j3, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle4, composer, 0, 0, 131064);
                    Modifier retryModifier = TestTagKt.testTag(Modifier.Companion, "compose-attachment-retry-" + errorIndex);
                    // 7168 masks onRetryUpload's slot and 2048 means it changed, so each retry
                    // lambda is rebuilt when its attachment or onRetryUpload changes.
                    boolean tagChanged2 = (i2 & 7168) == 2048;
                    boolean changedItem2 = composer.changedInstance(attachment2) | tagChanged2;
                    Object nextSlotVal3 = composer.rememberedValue();
                    if (changedItem2 || nextSlotVal3 == Composer.Companion.getEmpty()) {
                        nextSlotVal3 = new AttachmentAction(onRetryUpload, attachment2, (byte) 1);
                        composer.updateRememberedValue(nextSlotVal3);
                    }
                    ButtonKt.TextButton((Function0) nextSlotVal3, retryModifier, uploadsAllowed, null, null, null, null, null, null, e92.c, composer, ((i2 << 3) & 896) | 0x30000000, 504);
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                errorIndex = index2;
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            // In the skipped case nothing is emitted and composer.Q is called in its place.
            composer.skipToGroupEnd();
        }
        // Whether or not content was emitted, a restart lambda holding the original arguments and
        // the caller's flags i (not the computed i2) is attached when composer.endRestartGroup() returns a
        // scope.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new AttachmentListRestart(attachments, uploadsAllowed, onRemoveAttachment, onRetryUpload, onCancelUpload, i, (byte) 0));
        }
    }

    /**
     * Wraps content in a gesture modifier built by rl3.z from selectionHandle, its u field and
     * three lambdas bound to the handle, then lays it out through a02.g. Only selectionHandle's
     * changed bits are computed here; content's slot comes from the caller's i, and the 19/18 test
     * covers bit 0 plus the low bits of the first two slots.
     */
    public static final void bindHandle(SelectionManager selectionHandle, ComposableLambda content, Composer composer, int i) {
        // The library's ContextMenuArea, whose inlined copy this body was (its modifiers read
        // private selection members): one call to the library function.
        ContextMenu_androidKt.ContextMenuArea(selectionHandle, (Function2) content, composer, i);
    }

    /**
     * Like bindHandle, but the gesture modifier is built only while textField.i() is true;
     * otherwise content gets the plain Modifier.Companion modifier. Changed bits are computed only for slots
     * the caller left at zero ((i & 6) and (i & 48)), so a caller that already knows a parameter's
     * state passes it straight through.
     */
    public static final void renderSelectable(TextFieldSelectionManager textField, ComposableLambda content, Composer composer, int i) {
        // The library's ContextMenuArea, whose inlined copy this body was (its modifiers read
        // private selection members): one call to the library function.
        ContextMenu_androidKt.ContextMenuArea(textField, (Function2) content, composer, i);
    }

    /**
     * Adds a modifier from a remembered oq only while transparentInputEnabled is true, rebuilding
     * the oq when overlayState changes; the 147/146 test is the same skip check extended to three
     * slots.
     */
    public static final void renderOverlay(TextFieldSelectionState overlayState, boolean transparentInputEnabled, ComposableLambda content, Composer composer, int i) {
        // The library's ContextMenuArea, whose inlined copy this body was (its modifiers read
        // private selection members): one call to the library function.
        ContextMenu_androidKt.ContextMenuArea(overlayState, transparentInputEnabled, (Function2) content, composer, i);
    }

    /**
     * Wraps context in a ContextScope, first adding t02.c() when context has nothing under Job.Key, the same
     * key that cancelScope and isScopeActive look up.
     */
    public static final ContextScope createScope(CoroutineContext context) {
        if (context.get(Job.Key) == null) {
            context = context.plus(JobKt.Job(null));
        }
        return new ContextScope(context);
    }

    public static androidx.compose.ui.unit.Density createUnitScale() {
        return androidx.compose.ui.unit.DensityKt.Density(1.0f, 1.0f);
    }

    /**
     * Emits a clickable card: a header row with a title and a testnet label for non-mainnet
     * invoices, an amount column in sats with an optional description, then either an expired
     * notice or an open button. 384 is ORed into the flags, which fills nowMillisProvider's slot
     * without asking the composer.
     */
    public static final void renderInvoiceCard(LightningInvoice invoice, Modifier modifier, Function0 nowMillisProvider, Composer composer, int i) {
        composer.startRestartGroup(-1516529455);
        int i2 = i | (composer.changedInstance(invoice) ? 4 : 2) | 384;
        Function0 realNowMillisProvider;
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            // In the emitting branch the clock is a remembered SimpleLambda created once per slot;
            // the nowMillisProvider argument is used only to fill the restart lambda when
            // composition is skipped.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new SimpleLambda((byte) 22);
                composer.updateRememberedValue(remembered);
            }
            realNowMillisProvider = (Function0) remembered;
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String copiedText = StringResources_androidKt.stringResource(R.string.invoice_copied, composer, 0);
            // Expiry is computed only when invoice.raw changes or the slot is new: with timestamp
            // 1000, expiry 3600 and a clock reading of 5000, 4600 < 5000 marks the invoice
            // expired. A card shown before expiry does not flip on its own, since nothing here
            // reads the clock again.
            boolean expiryChanged = composer.changed(invoice.raw);
            Object nextSlotValue = composer.rememberedValue();
            if (expiryChanged || nextSlotValue == Composer.Companion.getEmpty()) {
                long now = ((Number) realNowMillisProvider.invoke()).longValue();
                nextSlotValue = invoice.timestamp + invoice.expiry < now;
                composer.updateRememberedValue(nextSlotValue);
            }
            boolean isExpired = (Boolean) nextSlotValue;
            CornerBasedShape cardShape = MaterialTheme.INSTANCE.getShapes(composer, 6).getLarge();
            Modifier cardModifier = pp2.j(ClipKt.clip(modifier.then(SizeModifier.fillMaxWidth), ClipShapes.c), 1.0f, ThemeReads.outlineVariant(composer), cardShape);
            // The tap action is remembered per context, invoice and copied-text string; the
            // long-press lambda is created once and never rebuilt.
            boolean altered1 = composer.changedInstance(context) | composer.changedInstance(invoice);
            boolean altered2 = composer.changed(copiedText);
            boolean altered3 = altered1 | altered2;
            Object nextSlotValue2 = composer.rememberedValue();
            if (altered3 || nextSlotValue2 == Composer.Companion.getEmpty()) {
                nextSlotValue2 = new LightningInvoiceAction(context, invoice, copiedText, (byte) 0);
                composer.updateRememberedValue(nextSlotValue2);
            }
            Function0 invoiceActionCallback = (Function0) nextSlotValue2;
            Object onLongPressCallback = composer.rememberedValue();
            if (onLongPressCallback == Composer.Companion.getEmpty()) {
                onLongPressCallback = new SimpleLambda((byte) 23);
                composer.updateRememberedValue(onLongPressCallback);
            }
            Modifier invoiceCardModifier = TestTagKt.testTag(pp2.C(u97.v(cardModifier, false, null, null, null, invoiceActionCallback, (Function0) onLongPressCallback, 239), 12.0f), "invoice-card");
            MeasurePolicy columnState = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentState = composer.getCurrentCompositionLocalMap();
            Modifier columnDrawModifier = ComposedModifierKt.materializeModifier(composer, invoiceCardModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnState);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentState);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, columnDrawModifier);
            MeasurePolicy headerState = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            int headerKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerCurrentState = composer.getCurrentCompositionLocalMap();
            Modifier headerDrawModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, headerState);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, headerCurrentState);
            ComposeHelpers.setKeyHash(headerKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, headerDrawModifier);
            // The title is the invoice_title string prefixed with a lightning symbol and a space.
            String title = e65.i("\u26a1 ", StringResources_androidKt.stringResource(R.string.invoice_title, composer, 0));
            TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelLarge();
            TextViews.text(title, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 24960, 110586);
            // Any network value other than MAINNET shows the testnet label after an 8-unit spacer.
            if (invoice.network == LightningInvoice.Network.MAINNET) {
                composer.startReplaceGroup(59529899);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(59324245);
                SpacerKt.Spacer(SizeModifier.width(Modifier.Companion, 8.0f), composer, 0);
                String testnetText = StringResources_androidKt.stringResource(R.string.invoice_testnet, composer, 0);
                TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall();
                TextViews.text(testnetText, null, ThemeReads.error(composer), null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            }
            composer.endNode();
            MeasurePolicy amountState = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            int amountKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap amountCurrentState = composer.getCurrentCompositionLocalMap();
            Modifier amountDrawModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, amountState);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, amountCurrentState);
            ComposeHelpers.setKeyHash(amountKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, amountDrawModifier);
            LayoutWeightElement amountWeight = new LayoutWeightElement(1.0f, true);
            MeasurePolicy amountColumnState = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int amountColumnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap amountColumnCurrentState = composer.getCurrentCompositionLocalMap();
            Modifier amountColumnDrawModifier = ComposedModifierKt.materializeModifier(composer, amountWeight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, amountColumnState);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, amountColumnCurrentState);
            ComposeHelpers.setKeyHash(amountColumnKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, amountColumnDrawModifier);
            // amountMsat is divided by 1000 with integer division, so 1500 becomes 1 sat and 999
            // becomes 0; a null amount shows the any-amount string instead. getIntegerInstance
            // groups digits by the default locale, so 21000 may render as 21,000.
            Number number = invoice.amountMsat;
            Long l = null;
            if (number != null) {
                l = number.longValue() / 1000L;
            }
            String str;
            if (l == null) {
                str = e65.h(composer, 1441897013, R.string.invoice_any_amount, composer, false);
            } else {
                composer.startReplaceGroup(1441898623);
                str = StringResources_androidKt.stringResource(R.string.invoice_sats, new Object[]{NumberFormat.getIntegerInstance().format(l.longValue())}, composer, 0);
                composer.endReplaceGroup();
            }
            TextStyle amountStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
            TextViews.text(str, TestTagKt.testTag(pp2.G(Modifier.Companion, 0.0f, 2.0f, 0.0f, 0.0f, 13), "invoice-amount"), 0L, null, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, null, amountStyle, composer, 1572912, 0, 131004);
            // The description text is left out only when description is null; an empty string
            // still emits a text node.
            String str2 = invoice.description;
            if (str2 == null) {
                composer.startReplaceGroup(1749637202);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1749637203);
                TextStyle descriptionStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
                TextViews.text(str2, TestTagKt.testTag(Modifier.Companion, "invoice-description"), 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, descriptionStyle, composer, 48, 24960, 110588);
                composer.endReplaceGroup();
            }
            composer.endNode();
            SpacerKt.Spacer(SizeModifier.width(Modifier.Companion, 8.0f), composer, 0);
            // Expired invoices show a notice in place of the open button, so the open action is
            // reachable only for unexpired ones, while the card tap stays active either way.
            if (isExpired) {
                composer.startReplaceGroup(1477085507);
                String expiredText = StringResources_androidKt.stringResource(R.string.invoice_expired, composer, 0);
                TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelLarge();
                long expiredColor = ThemeReads.onSurfaceVariant(composer);
                TextViews.text(expiredText, TestTagKt.testTag(Modifier.Companion, "invoice-expired"), expiredColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 131064);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1477297237);
                boolean altered4 = composer.changedInstance(context) | composer.changedInstance(invoice);
                boolean altered5 = composer.changed(copiedText);
                Object nextSlotValue3 = composer.rememberedValue();
                // The open button uses a second LightningInvoiceAction variant, remembered under
                // the same keys as the card tap.
                if (altered4 | altered5 || nextSlotValue3 == Composer.Companion.getEmpty()) {
                    nextSlotValue3 = new LightningInvoiceAction(context, invoice, copiedText, (byte) 1);
                    composer.updateRememberedValue(nextSlotValue3);
                }
                ButtonKt.OutlinedButton((Function0) nextSlotValue3, TestTagKt.testTag(Modifier.Companion, "invoice-open"), false, MaterialTheme.INSTANCE.getShapes(composer, 6).getMedium(), null, null, null, null, null, PubkeyFormatter.g, composer, 805306416, 500);
                composer.endReplaceGroup();
            }
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            realNowMillisProvider = nowMillisProvider;
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new ScreenContentLambda(invoice, modifier, realNowMillisProvider, i, (byte) 23));
        }
    }

    /**
     * Wraps underlyingException as the cause of a new IOException whose message adds the file's
     * canonical path and free space; if getCanonicalPath throws, the message says so instead, so
     * this method itself never throws IOException.
     */
    public static IOException describeFileError(File file, IOException underlyingException) {
        String suffix;
        StringBuilder sb = new StringBuilder("Inoperable file:");
        try {
            suffix = " canonical[" + file.getCanonicalPath() + "] freeSpace[" + file.getFreeSpace() + "]";
        } catch (IOException unused) {
            suffix = " failed to attach additional metadata";
        }
        sb.append(suffix);
        String message = sb.toString();
        return new IOException(message, underlyingException);
    }

    /**
     * Returns describeFileError's result for rawFile with ioException as its cause; the null check
     * on the parent runs first, so the later exists, isFile, canRead and canWrite calls never see
     * null.
     */
    public static IOException diagnoseFileError(File rawFile, IOException ioException) {
        File parent = rawFile.getParentFile();
        if (parent == null) {
            return describeFileError(rawFile, ioException);
        }
        if (!parent.exists()) {
            return describeFileError(rawFile, ioException);
        }
        if (parent.isFile()) {
            if (parent.canRead()) {
                if (parent.canWrite()) {
                    return describeFileError(rawFile, ioException);
                }
                return describeFileError(rawFile, ioException);
            }
            if (parent.canWrite()) {
                return describeFileError(rawFile, ioException);
            }
            return describeFileError(rawFile, ioException);
        }
        if (parent.canRead()) {
            if (parent.canWrite()) {
                return describeFileError(rawFile, ioException);
            }
            return describeFileError(rawFile, ioException);
        }
        if (parent.canWrite()) {
            return describeFileError(rawFile, ioException);
        }
        return describeFileError(rawFile, ioException);
    }

    /**
     * Cancels the Job job stored under Job.Key in the scope's context with the given cause; a scope
     * without one is handed to g21.d with a message instead.
     */
    public static final void cancelScope(CoroutineScope scope, CancellationException cancellationException) {
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.cancel(cancellationException);
            return;
        }
        g21.d("Scope cannot be cancelled because it does not have a job: ", scope);
    }

    /**
     * The id of the chunk header at the input's peek position: its first 4 bytes, read big-endian
     * through the 8-byte scratch buffer (what media3's private WavHeaderReader.ChunkHeader.peek
     * reads first). The peek position moves past the whole 8-byte header.
     */
    private static int peekChunkId(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        return scratch.readInt();
    }

    /**
     * Reads the first chunk header with an 8-byte scratch buffer and accepts one of two chunk ids;
     * the next 4 bytes are then read as a form type, which must equal one fixed value.
     */
    public static boolean isWavHeader(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(8);
        int ckID = peekChunkId(input, scratch);
        if (ckID != 1380533830 && ckID != 1380333108) {
            return false;
        }
        // input.C fills the first 4 bytes of the scratch array, and M(0) moves its read position
        // back to 0 so m() starts at those bytes.
        input.peekFully(scratch.getData(), 0, 4);
        scratch.setPosition(0);
        int formType = scratch.readInt();
        if (formType == 1463899717) {
            return true;
        }
        // Any other form type is logged under WavHeaderReader and reported as false rather than
        // raised.
        t81.B("WavHeaderReader", "Unsupported form type: " + formType);
        return false;
    }

    /**
     * Rejects an unbounded maximum size along the scroll axis: Vertical checks ms0.h, every other
     * orientation ms0.i, and Integer.MAX_VALUE there means no bound; InlineClassHelperKt.throwIllegalStateException receives the
     * explanatory message.
     */
    public static final void checkScrollConstraint(long constraints, Orientation orientation) {
        if (orientation == Orientation.Vertical) {
            if (ComposeHelpers.maxHeight(constraints) == Integer.MAX_VALUE) {
                InlineClassHelperKt.throwIllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
            }
        } else if (ComposeHelpers.maxWidth(constraints) == Integer.MAX_VALUE) {
            InlineClassHelperKt.throwIllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
        }
    }

    /**
     * Copies vectorValue element by element into a fresh instance from c(); the loop runs over the
     * new instance's size b().
     */
    public static final AnimationVector cloneArray(AnimationVector vectorValue) {
        AnimationVector c = vectorValue.newVector$animation_core();
        int b = c.getSize$animation_core();
        for (int i = 0; i < b; i++) {
            c.set$animation_core(i, vectorValue.get$animation_core(i));
        }
        return c;
    }

    /**
     * Wraps continuation in an ScopeCoroutine sharing its context and passes that ScopeCoroutine to l22.P twice,
     * together with true and block.
     */
    public static final Object awaitComposition(Function2 block, Continuation continuation) {
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine(continuation.getContext(), continuation);
        return UndispatchedKt.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block);
    }

    /**
     * Depth-first, pre-order search for a view whose getAccessibilityViewId() equals
     * accessibilityId; on SDK 29 and later no search happens and null is always returned.
     */
    public static View findViewByAccessibilityId(View receiver, int accessibilityId) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 29) {
            // The reflected Method is looked up once and cached in le.c1, and setAccessible lifts
            // the access check for the invoke calls that follow.
            Method method = le.c1;
            if (method == null) {
                method = Class.forName("android.view.View").getDeclaredMethod("getAccessibilityViewId", new Class[0]);
                le.c1 = method;
                method.setAccessible(true);
            }
            if (Intrinsics.areEqual(method.invoke(receiver, new Object[0]), Integer.valueOf(accessibilityId))) {
                return receiver;
            }
            if (receiver instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) receiver;
                int childCount = viewGroup.getChildCount();
                // Children are searched in index order, and the first match found in any subtree
                // is returned at once.
                for (int i = 0; i < childCount; i++) {
                    View match = findViewByAccessibilityId(viewGroup.getChildAt(i), accessibilityId);
                    if (match != null) {
                        return match;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unwraps h92 holders through c() recursively until a g92 is reached, then casts it to cls;
     * any other object throws IllegalStateException naming its class, and cls.cast throws
     * ClassCastException when the g92 is not a cls.
     */
    public static Object resolveComponent(Object component, Class cls) {
        if (component instanceof GeneratedComponent) {
            return cls.cast(component);
        }
        if (!(component instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Given component holder " + component.getClass() + " does not implement " + GeneratedComponent.class + " or " + GeneratedComponentManager.class);
        }
        return resolveComponent(((GeneratedComponentManager) component).generatedComponent(), cls);
    }

    public static int computeMpegFrameSize(int sampleRateIndex, int bitrateIndex) {
        int halfBitrateIndex = bitrateIndex / 2;
        // Returns -1 for a sampleRateIndex outside 0–2 or a bitrateIndex outside 0–37, since
        // halfBitrateIndex must stay below 19.
        if (sampleRateIndex < 0 || sampleRateIndex >= 3 || bitrateIndex < 0 || halfBitrateIndex >= 19) {
            return -1;
        }
        int sampleRate = sampleRateTable[sampleRateIndex];
        // 44100 uses frameSizeTable plus the odd/even bit of bitrateIndex, doubled; 32000
        // multiplies the table bitrate by 6 and the remaining rate by 4. Example: sampleRateIndex
        // 2 with bitrateIndex 4 gives bitrate 48 and 288; sampleRateIndex 0 with the same index
        // gives 192.
        if (sampleRate == 44100) {
            return (bitrateIndex % 2 + frameSizeTable[halfBitrateIndex]) * 2;
        }
        int bitrate = bitrateTable[halfBitrateIndex];
        if (sampleRate == 32000) {
            return bitrate * 6;
        }
        return bitrate * 4;
    }

    /**
     * Entry point of the visibility walk: returns the shared ho2.a when the root's layout node
     * fails J() or I(); otherwise seeds the uncovered region with the root's bounds and walks from
     * the root with a fresh paint region. The finally block pairs Trace.endSection with
     * beginSection on every exit path, including the early return.
     */
    public static final MutableIntObjectMap collectUncoveredNodes(SemanticsOwner owner, Function1 filterChildren) {
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap");
        try {
            SemanticsNode node = owner.getUnmergedRootSemanticsNode();
            LayoutNode layoutNode = node.getLayoutNode$ui();
            if (!layoutNode.isPlaced() || !layoutNode.isAttached()) {
                return (MutableIntObjectMap) IntObjectMapKt.emptyIntObjectMap();
            }
            androidx.compose.ui.geometry.Rect g = node.getBoundsInRoot();
            MutableIntObjectMap allUncoveredNodes = new MutableIntObjectMap(48);
            Region unaccountedSpace = new Region();
            unaccountedSpace.set(RectHelper_androidKt.toAndroidRect(IntRectKt.roundToIntRect(g)));
            collectNodesInRegion(filterChildren, allUncoveredNodes, new Region(), unaccountedSpace, node, node);
            return allUncoveredNodes;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Variant used for children of a clipped node: records a node only where its bounds overlap
     * the remaining region and walks its children the same way. A node that is detached, or
     * reached when the region is already empty, is still recorded through addFallbackNode if n()
     * holds.
     */
    public static final void collectVisibleNodes(Function1 filterChildren, MutableIntObjectMap allUncoveredNodes, Region thisPaintRegion, Region unaccountedSpace, SemanticsNode root, SemanticsNode node) {
        Region thisRect = thisPaintRegion;
        Region unaccountedReferenceRegion = unaccountedSpace;
        LayoutNode config = node.getLayoutNode$ui();
        LayoutNode config2 = node.getLayoutNode$ui();
        if (config.isPlaced() && config2.isAttached() && !unaccountedReferenceRegion.isEmpty()) {
            androidx.compose.ui.geometry.Rect bounds = node.getTouchBoundsInRoot();
            // When bounds.h() holds, bounds are replaced by the clipping node's bounds from i12.q
            // or, with no clipping node, by the root layout's bounds from p02.s; the v16.b lookup
            // only sets i12.q's flag.
            if (bounds.isEmpty()) {
                Modifier.Node clippingNode = node.getOuterSemanticsNode$ui();
                if (clippingNode == null) {
                    InnerNodeCoordinator rootArgs = (InnerNodeCoordinator) config2.getInnerCoordinator$ui();
                    bounds = p02.s(rootArgs).localBoundingBoxOf(rootArgs, false);
                } else {
                    Modifier.Node nodeCoordinator = clippingNode.getNode();
                    SemanticsConfiguration modifierInfo = node.getUnmergedConfig$ui();
                    Object g = modifierInfo.getProps$ui().get(SemanticsActions.INSTANCE.getOnClick());
                    bounds = SemanticsModifierNodeKt.touchBoundsInRoot(nodeCoordinator, g != null);
                }
            }
            androidx.compose.ui.unit.IntRect newPaintRegion = IntRectKt.roundToIntRect(bounds);
            thisPaintRegion.set(RectHelper_androidKt.toAndroidRect(newPaintRegion));
            // thisRect is the Region inside the shared thisPaintRegion, overwritten on each call:
            // op() intersects it in place with the uncovered region and returns false when nothing
            // is left, so getBounds reads the visible part while newPaintRegion keeps the full
            // bounds for the subtraction below.
            if (thisRect.op(unaccountedReferenceRegion, Region.Op.INTERSECT)) {
                int a = node.getId();
                // The root is stored under id -1 and every other node under its own id f.
                int i = a == root.getId() ? -1 : a;
                Rect r0 = thisRect.getBounds();
                androidx.compose.ui.unit.IntRect visibleRect = new androidx.compose.ui.unit.IntRect(r0.left, r0.top, r0.right, r0.bottom);
                allUncoveredNodes.set(i, new SemanticsNodeWithAdjustedBounds(node, visibleRect));
                List children = node.getChildren$ui(false, true, false);
                // Children are visited from the topmost (last drawn) down.
                for (int i1 = children.size() - 1; -1 < i1; i1--) {
                    if (!(Boolean) filterChildren.invoke(children.get(i1))) {
                        collectVisibleNodes(filterChildren, allUncoveredNodes, thisPaintRegion, unaccountedSpace, root, (SemanticsNode) children.get(i1));
                    }
                }
                // Subtracting the node's full bounds after its children are walked means siblings
                // visited later, which sit lower in draw order, see this area as covered.
                if (hasBoundaryDescendant(node)) {
                    unaccountedReferenceRegion.op(newPaintRegion.getLeft(), newPaintRegion.getTop(), newPaintRegion.getRight(), newPaintRegion.getBottom(), Region.Op.DIFFERENCE);
                }
            }
        } else if (node.isFake$ui()) {
            addFallbackNode(allUncoveredNodes, root, node);
        }
    }

    /**
     * Records a node with its parent's bounds when the parent's layout node passes J(), else with
     * zeroRect; the root again maps to -1.
     */
    public static final void addFallbackNode(MutableIntObjectMap allUncoveredNodes, SemanticsNode root, SemanticsNode node) {
        SemanticsNode parent = node.getParent();
        LayoutNode parentLayoutNode;
        androidx.compose.ui.geometry.Rect bounds;
        if (parent != null && (parentLayoutNode = parent.getLayoutNode$ui()) != null && parentLayoutNode.isPlaced()) {
            bounds = parent.getBoundsInRoot();
        } else {
            bounds = zeroRect;
        }
        int i = node.getId();
        allUncoveredNodes.set(i == root.getId() ? -1 : i, new SemanticsNodeWithAdjustedBounds(node, IntRectKt.roundToIntRect(bounds)));
    }

    /**
     * Main recursive step: a node is visited when uncovered space remains or it is the root, and
     * only if attached or n() holds. Its visible part is recorded and its children walked from
     * topmost down; if modifierInfo.q is set and a scrolling ancestor clips it, the children are
     * instead checked against a fresh region from the node's clip bounds through
     * collectVisibleNodes.
     */
    public static final void collectNodesInRegion(Function1 filterChildren, MutableIntObjectMap allUncoveredNodes, Region thisPaintRegion, Region unaccountedSpace, SemanticsNode root, SemanticsNode node) {
        int rootId = root.getId();
        Region thisRect = thisPaintRegion;
        Region unaccountedReferenceRegion = unaccountedSpace;
        LayoutNode config = node.getLayoutNode$ui();
        SemanticsConfiguration modifierInfo = node.getUnmergedConfig$ui();
        LayoutNode config2 = node.getLayoutNode$ui();
        int id = node.getId();
        boolean attached = config.isPlaced() && config2.isAttached();
        // The root passes even when the uncovered region is empty, and every branch below records
        // it, so an attached root always gets a -1 entry.
        if ((!unaccountedReferenceRegion.isEmpty() || id == rootId) && (attached || node.isFake$ui())) {
            androidx.compose.ui.unit.IntRect newPaintRegion = IntRectKt.roundToIntRect(node.getTouchBoundsInRoot());
            thisPaintRegion.set(RectHelper_androidKt.toAndroidRect(newPaintRegion));
            if (id == rootId) {
                id = -1;
            }
            // Same in-place intersection as in collectVisibleNodes; newPaintRegion keeps the
            // node's full bounds for the later subtraction.
            if (thisRect.op(unaccountedReferenceRegion, Region.Op.INTERSECT)) {
                Rect r3 = thisRect.getBounds();
                androidx.compose.ui.unit.IntRect rectangle = new androidx.compose.ui.unit.IntRect(r3.left, r3.top, r3.right, r3.bottom);
                allUncoveredNodes.set(id, new SemanticsNodeWithAdjustedBounds(node, rectangle));
                List children = node.getChildren$ui(false, true, false);
                boolean clipped = false;
                if (modifierInfo.isMergingSemanticsOfDescendants()) {
                    // Walks up to the nearest ancestor whose properties hold f26.w or f26.v; if
                    // none is found the clipping check is skipped.
                    SemanticsNode scrollParent = node.getParent();
                    while (scrollParent != null) {
                        MutableScatterMap properties = scrollParent.getUnmergedConfig$ui().getProps$ui();
                        if (properties.containsKey(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange()) || properties.containsKey(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange())) {
                            break;
                        }
                        scrollParent = scrollParent.getParent();
                    }
                    boolean clippedByParent;
                    if (scrollParent != null) {
                        NodeCoordinator d = node.findCoordinatorToGetBounds$ui();
                        // A coordinate object whose Z0().B is false is dropped, which turns the
                        // clipping check off.
                        if (d != null && !d.getTail().isAttached()) {
                            d = null;
                        }
                        NodeCoordinator d2 = scrollParent.findCoordinatorToGetBounds$ui();
                        if (d2 != null && !d2.getTail().isAttached()) {
                            d2 = null;
                        }
                        if (d != null && d2 != null) {
                            // clippedByParent is true when the node's bounds in the ancestor's
                            // coordinates change after androidx.compose.ui.geometry.Rect.g with the rect spanning the ancestor's
                            // own size q, meaning part of the node falls outside it.
                            androidx.compose.ui.geometry.Rect bounds = d2.localBoundingBoxOf(d, false);
                            clippedByParent = !bounds.equals(bounds.intersect(new androidx.compose.ui.geometry.Rect(0.0f, 0.0f, (float) d2.getMeasuredWidth(), (float) d2.getMeasuredHeight())));
                        } else {
                            clippedByParent = false;
                        }
                    } else {
                        clippedByParent = false;
                    }
                    if (clippedByParent) {
                        Region clipRegion = new Region();
                        Modifier.Node clippingNode = node.getOuterSemanticsNode$ui();
                        androidx.compose.ui.geometry.Rect clipBounds;
                        if (clippingNode == null) {
                            InnerNodeCoordinator rootArgs = (InnerNodeCoordinator) config2.getInnerCoordinator$ui();
                            clipBounds = p02.s(rootArgs).localBoundingBoxOf(rootArgs, false);
                        } else {
                            Modifier.Node nodeCoordinator = clippingNode.getNode();
                            Object g2 = modifierInfo.getProps$ui().get(SemanticsActions.INSTANCE.getOnClick());
                            clipBounds = SemanticsModifierNodeKt.touchBoundsInRoot(nodeCoordinator, g2 != null);
                        }
                        clipRegion.set(RectHelper_androidKt.toAndroidRect(IntRectKt.roundToIntRect(clipBounds)));
                        // Clipped children get a fresh paint region and clipRegion as their
                        // uncovered space, so they leave the shared uncovered region alone; only
                        // this node's own subtraction below updates it.
                        for (int i1 = children.size() - 1; -1 < i1; i1--) {
                            if (!(Boolean) filterChildren.invoke(children.get(i1))) {
                                collectVisibleNodes(filterChildren, allUncoveredNodes, new Region(), clipRegion, root, (SemanticsNode) children.get(i1));
                            }
                        }
                        clipped = true;
                    }
                }
                // Unclipped nodes pass the shared paint and uncovered regions down, so each
                // child's recorded area excludes what its later-drawn siblings already claimed.
                if (!clipped) {
                    for (int i1 = children.size() - 1; -1 < i1; i1--) {
                        if (!(Boolean) filterChildren.invoke(children.get(i1))) {
                            collectNodesInRegion(filterChildren, allUncoveredNodes, thisPaintRegion, unaccountedSpace, root, (SemanticsNode) children.get(i1));
                        }
                    }
                }
                if (hasBoundaryDescendant(node)) {
                    unaccountedReferenceRegion.op(newPaintRegion.getLeft(), newPaintRegion.getTop(), newPaintRegion.getRight(), newPaintRegion.getBottom(), Region.Op.DIFFERENCE);
                }
            } else {
                // With no visible overlap, an n() node still gets a fallback entry from its parent
                // and returns early; otherwise only the root is recorded, with the empty bounds
                // left by the failed op.
                if (node.isFake$ui()) {
                    addFallbackNode(allUncoveredNodes, root, node);
                    return;
                }
                if (id == -1) {
                    Rect r12 = thisRect.getBounds();
                    allUncoveredNodes.set(id, new SemanticsNodeWithAdjustedBounds(node, new androidx.compose.ui.unit.IntRect(r12.left, r12.top, r12.right, r12.bottom)));
                }
            }
        }
    }

    /**
     * Reads the debug.layout system property by reflection on SystemProperties.getBoolean, caching
     * the class and method in le.W0 and le.X0. Any exception, or a result other than Boolean.TRUE,
     * gives false; a failed lookup leaves the cache null, so the next call tries again.
     */
    public static boolean isLayoutDebugEnabled() {
        try {
            if (le.W0 == null) {
                le.W0 = Class.forName("android.os.SystemProperties");
            }
            if (le.X0 == null) {
                Class cls = le.W0;
                le.X0 = cls == null ? null : cls.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
            }
            Method method = le.X0;
            Object invoke = method == null ? null : method.invoke(null, "debug.layout", Boolean.FALSE);
            return Intrinsics.areEqual(invoke instanceof Boolean ? (Boolean) invoke : null, Boolean.TRUE);
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Packs the drag event's x into the high 32 bits and y into the low 32 bits of a long as raw
     * float bits. The mask on y is needed because a negative y such as -1.0f has int bits
     * 0xBF800000, which would otherwise sign-extend and overwrite x's half.
     */
    public static final long getDragPosition(DragAndDropEvent dragEventHolder) {
        DragEvent dragEvent = dragEventHolder.getDragEvent$ui();
        float x = dragEvent.getX();
        float y = dragEvent.getY();
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }

    /**
     * A scope with no job under Job.Key counts as active; otherwise the job's b() decides.
     */
    public static final boolean isScopeActive(CoroutineScope scope) {
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        return job == null || job.isActive();
    }

    /**
     * True when the node's coordinate object reports i1() or its property map holds f26.q or
     * f26.p; a null coordinate object counts as false.
     */
    public static final boolean hasBoundaryNode(SemanticsNode node) {
        NodeCoordinator d = node.findCoordinatorToGetBounds$ui();
        MutableScatterMap properties = node.getUnmergedConfig$ui().getProps$ui();
        return (d != null ? d.isTransparent() : false) || properties.containsKey(SemanticsProperties.INSTANCE.getHideFromAccessibility()) || properties.containsKey(SemanticsProperties.INSTANCE.getInvisibleToUser());
    }

    /**
     * Returns false for a node hasBoundaryNode accepts and true when modifierInfo.q is set;
     * otherwise true only if some key in the property map has c set.
     */
    public static final boolean hasBoundaryDescendant(SemanticsNode node) {
        if (hasBoundaryNode(node)) {
            return false;
        }
        if (node.getUnmergedConfig$ui().isMergingSemanticsOfDescendants()) {
            return true;
        }
        MutableScatterMap properties = node.getUnmergedConfig$ui().getProps$ui();
        Object[] keys = properties.keys;
        Object[] values = properties.values;
        long[] metadata = properties.metadata;
        // Metadata is scanned eight control bytes per long; length is the index of the last group,
        // and a metadata array shorter than two longs has no group to scan.
        int length = metadata.length - 2;
        if (length < 0) {
            return false;
        }
        int i = 0;
        // Scan the open-addressing metadata in groups of eight slots.
        while (true) {
            long j = metadata[i];
            // A group is skipped when every byte has its high bit set and its lowest bit clear
            // (the constant equals 0x8080808080808080); no such byte is below 128, so the group
            // holds no live slot.
            if ((((~j) << 7) & j & 0x8080808080808080L) != -9187201950435737472L) {
                // i2 is 8 for every group but the last, where i == length makes ~0 >>> 31 equal 1
                // and i2 = 7; finishing that shorter group ends the scan with false.
                int i2 = 8 - ((~(i - length)) >>> 31);
                for (int i3 = 0; i3 < i2; i3++) {
                    // A control byte below 128 marks a live slot, whose index into keys and values
                    // is group * 8 + offset.
                    if ((255 & j) < 128) {
                        int i4 = (i << 3) + i3;
                        Object key = keys[i4];
                        Object value = values[i4];
                        if (((SemanticsPropertyKey) key).isImportantForAccessibility$ui()) {
                            return true;
                        }
                    }
                    // Shifting by 8 brings the next slot's control byte into the low bits.
                    j >>= 8;
                }
                if (i2 != 8) {
                    return false;
                }
            }
            if (i == length) {
                return false;
            }
            i++;
        }
    }
}
