/*
 * Builds the link-preview card shown under a note. rememberLinkPreview checks settings and the two
 * composition locals, pulls a normalized URL out of a plain note's content and starts loading it
 * through the preview services, returning a LinkPreviewTarget once a preview value exists.
 * NoteLinkPreview passes that target to LinkPreview. LinkPreview picks a large image card or a
 * compact row and delegates to PreviewImage, PreviewFooter and DismissButton. A remembered
 * TorStatus state, filled by the image loader's callback, decides whether a Tor-blocked banner
 * replaces the image. Every composable brackets its body in restart groups and registers an update
 * block so it can recompose alone with the same arguments.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import kotlin.io.CloseableKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import coil3.ImageLoader;
import okhttp3.HttpUrl;
import unnamed.LinkPreviewTypes.NoteMediaComposables;
import unnamed.LinkPreviewTypes.ProgressLambda;

public abstract class LinkPreviewKt {

    /**
     * Consumed in rememberLinkPreview as the account's LinkPreviews, which supply the loaded
     * previews, the muted authors and the loader. A null value turns previews off entirely.
     */
    public static final ProvidableCompositionLocal LocalPreviewState;
    /**
     * Consumed in PreviewImage as the image loader. When it is null the image box keeps its
     * background and click handling but draws no picture.
     */
    public static final ProvidableCompositionLocal LocalPreviewImageLoader;

    static {
        // The services are the ones the shell provides for the account's screen; the image
        // loader defaults to null where no provider above gives one.
        LocalPreviewState = PreviewHolders.LocalLinkPreviews;
        Function0 loaderDefault = () -> null;
        LocalPreviewImageLoader = new Codec(loaderDefault, (byte) 1);
    }

    /**
     * Draws a small square close button: 8dp padding outside a 28dp clipped square with a
     * 75%-alpha dark background and a 16dp close icon in the centre. Clicking calls onDismiss. Bit
     * 2 of i2 means the caller omitted modifier, so the plain ModifierCompanion is used instead.
     */
    public static final void DismissButton(Function0 onDismiss, Modifier modifier, Composer t, int i, int i2) {
        t.startRestartGroup(1998126023);
        // Each parameter gets a two-bit slot in the dirty mask. onDismiss uses 4 if it changed
        // since the last composition and 2 if not; modifier uses 32 or 16.
        int i3 = i | (t.changedInstance(onDismiss) ? 4 : 2);
        int skipModifier = i2 & 2;
        int dirty;
        Modifier modifier2;
        if (skipModifier != 0) {
            // When the modifier is defaulted its slot is forced to 0x30, so it never counts as
            // changed.
            dirty = i3 | 0x30;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            dirty = i3 | (t.changed(modifier) ? 32 : 16);
        }
        // 0x13 covers the low bit and the "unchanged" bits of both slots. The body is skipped only
        // when the result equals 18 (2 + 16), meaning both parameters reported unchanged.
        if (t.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier companion = Modifier.Companion;
            if (skipModifier != 0) {
                modifier2 = companion;
            }
            // Order matters: padding comes before size, so the 8dp sits outside the 28dp square
            // and outside the click target. The clickable shares its label with the icon's content
            // description, and the test tag lets UI tests find the button.
            Modifier testTag = TestTagKt.testTag(Coroutines.clickable(ListFactory.background(ClipKt.clip(SizeModifier.size(ErrorMessages.padding(modifier2, 8.0F), 28.0F), ShapeSet.Small), Delay.withAlpha(Delay.darkColor, 0.75F), RectangleShapeKt.getRectangleShape()),
                    false, StringResources_androidKt.stringResource(R.string.link_preview_remove, t, 0), null, onDismiss, 13), "link-preview-dismiss");
            MeasurePolicy bdResolver = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode2 = t.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap = t.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(t, testTag);
            // Inserting a new layout node creates it; otherwise the existing node is reused. The
            // Updater.set calls then push measure policy, locals, key hash and modifier onto the
            // node in a fixed order that every node block in this file repeats.
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                t.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), t, bdResolver);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), t, currentCompositionLocalMap);
            Integer keyHash = hashCode2;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), t, keyHash);
            Updater.afterKeyHash(t);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), t, materializeModifier);
            ImageVector closeIcon = ActionHelper.closeIcon();
            String stringResource = StringResources_androidKt.stringResource(R.string.link_preview_remove, t, 0);
            long j2 = Delay.primaryColor;
            IconHelper.Icon(closeIcon, stringResource, SizeModifier.size(companion, 16.0F), j2, t, 3456, 0);
            t.endNode();
        } else {
            t.skipToGroupEnd();
        }
        // A null scope means nothing can trigger a recomposition. Otherwise the update block
        // re-invokes DismissButton with the original flags and the resolved modifier.
        ScopeUpdateScope g = t.endRestartGroup();
        if (g != null) {
            g.updateScope(new DismissButtonUpdate(onDismiss, modifier2, i, i2, (byte) 0));
        }
    }

    /**
     * Uses the large card, an image box at 1.91:1 with a host label below it, only when the
     * preview is loaded and there is either an image or a Tor block. Otherwise it uses a compact
     * row with an optional 72dp thumbnail, a footer and the dismiss button.
     */
    public static final void LinkPreview(
            Note note,
            String url,
            LinkPreview preview,
            Function0 onDismiss,
            Composer t,
            int changed,
            int changed1) {
        Shape rectangle = RectangleShapeKt.getRectangleShape();
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        String title = preview.getTitle();
        String imageUrl = preview.getImage();
        t.startRestartGroup(-1327781533);
        // Change slots: note uses 4/2, url uses 32/16, preview uses 256/128, and onDismiss uses
        // 2048/1024. Bit 8 of changed1 means the caller omitted onDismiss, so its slot is forced
        // to 0xc00.
        int i = changed | (t.changedInstance(note) ? 4 : 2) | (t.changed(url) ? 32 : 16) | (t.changed(preview) ? 256 : 128);
        int skipDismiss = changed1 & 8;
        int dirty;
        if (skipDismiss != 0) {
            dirty = i | 0xc00;
        } else {
            dirty = i | (t.changedInstance(onDismiss) ? 2048 : 1024);
        }
        Function0 dismiss;
        if (t.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // An omitted onDismiss becomes null, which hides DismissButton in both layouts.
            dismiss = skipDismiss != 0 ? null : onDismiss;
            UriHandler uriHandler = (UriHandler) t.consume(CompositionLocalsKt.getLocalUriHandler());
            // The first eight characters of the note id become the suffix of every test tag, so
            // each card is tagged per note.
            String take = StringsKt.take(note.id, 8);
            // Reads the url slot of the dirty mask directly: 32 means the url changed, so the host
            // label is recomputed only then or on first composition.
            boolean urlChanged = (dirty & 0x70) == 32;
            Object rememberedValue = t.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (urlChanged || rememberedValue == obj) {
                // Host label: parsed host without "www.", or a plain fallback when the URL does not parse
                HttpUrl parsed;
                try {
                    HttpUrl.Builder builder = new HttpUrl.Builder();
                    builder.parse$okhttp(null, url);
                    parsed = builder.build();
                } catch (IllegalArgumentException e) {
                    parsed = null;
                }
                String host;
                if (parsed != null && (host = parsed.host()) != null) {
                    rememberedValue = StringsKt.removePrefix(host, "www.");
                } else {
                    rememberedValue = RichTextParser.hostOnly(url);
                }
                t.updateRememberedValue(rememberedValue);
            }
            String str = (String) rememberedValue;
            boolean changed3 = t.changed(imageUrl);
            Object rememberedValue2 = t.rememberedValue();
            if (changed3 || rememberedValue2 == obj) {
                // A fresh null state is created whenever imageUrl changes, so a Tor result
                // recorded for an older image never carries over to a new one.
                rememberedValue2 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                t.updateRememberedValue(rememberedValue2);
            }
            MutableState composeState2 = (MutableState) rememberedValue2;
            // Once the loader callback has stored any TorStatus, the image URL is dropped and the
            // image is not requested again. Only TOR_BLOCKED sets z, which switches on the banner
            // and the footer warning; any other status simply leaves the card without an image.
            if (imageUrl == null || composeState2.getValue() != null) {
                imageUrl = null;
            }
            MediaState status = (MediaState) composeState2.getValue();
            MediaState torBlocked = MediaState.TOR_BLOCKED;
            boolean z = status == torBlocked;
            boolean z2 = (Boolean) t.consume(TorUiKt.torEnabledLocal);
            boolean changed4 = t.changed(composeState2) | t.changed(z2);
            Object rememberedValue3 = t.rememberedValue();
            if (changed4 || rememberedValue3 == obj) {
                // Rebuilt whenever the state object or the Tor-enabled flag changes, so the
                // callback handed to PreviewImage always writes into the current state.
                rememberedValue3 = new TorBlockedCallback(z2, composeState2, (byte) 1);
                t.updateRememberedValue(rememberedValue3);
            }
            Function1 onTorState = (Function1) rememberedValue3;
            // Told whether an image will be shown; the returned showPreview and blurPreview flags
            // are passed to PreviewImage as z and z2.
            MediaVisibility mediaVisibility = MediaVisibilityKt.rememberMediaVisibility(note, imageUrl != null, t);
            boolean z3 = mediaVisibility.showPreview;
            boolean z4 = mediaVisibility.blurPreview;
            // The accessibility label combines the preview title and the host label, and is reused
            // by every clickable area of the card.
            String stringResource = StringResources_androidKt.stringResource(R.string.link_preview_cd, new Object[]{title, str}, t, 0);
            // When the title and the host label match after normalizeLabel, showing both would
            // duplicate text. So the large card drops its title overlay and the compact footer
            // drops its host line.
            boolean isSameUrl = Intrinsics.areEqual(MediaUrlUtils.normalizeLabel(title), MediaUrlUtils.normalizeLabel(str));
            boolean changed5 = t.changedInstance(uriHandler) | urlChanged;
            Object rememberedValue4 = t.rememberedValue();
            if (changed5 || rememberedValue4 == obj) {
                // Opens the url through the platform URI handler. It is rebuilt when either the
                // handler instance or the url changes.
                rememberedValue4 = new PreviewOpenAction(uriHandler, url, (byte) 1);
                t.updateRememberedValue(rememberedValue4);
            }
            Function0 open = (Function0) rememberedValue4;
            Shape roundedCornerShape = MaterialTheme.INSTANCE.getShapes(t, MaterialTheme.$stable).getMedium();
            Modifier companion = Modifier.Companion;
            Modifier clickable = Coroutines.clickable(companion, false, stringResource, null, open, 13);
            boolean changed6 = t.changed(stringResource);
            Object rememberedValue5 = t.rememberedValue();
            if (changed6 || rememberedValue5 == obj) {
                // Remembered per label so the semantics block is not reallocated on every
                // recomposition.
                rememberedValue5 = new ContentDescriptionSetter(stringResource, (byte) 18);
                t.updateRememberedValue(rememberedValue5);
            }
            // The 12dp padding, semantics and click target are used only by the compact layout's
            // footer.
            Modifier padding = ErrorMessages.padding(SemanticsModifierKt.semantics(clickable, false, (Function1) rememberedValue5), 12.0F);
            boolean loaded = preview.getShowImage();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();

            // Both the image and the Tor banner need the loaded preview. Without one of them the
            // card falls through to the compact row.
            if (loaded && (imageUrl != null || z)) {
                t.startReplaceGroup(710442204);
                Modifier fillWidth = SizeModifier.fillMaxWidth;
                // 8dp top padding separates the card from the note text above it.
                Modifier testTag = TestTagKt.testTag(ErrorMessages.paddingDefault(fillWidth, 0.0F, 8.0F, 0.0F, 0.0F, 13), "link-preview-".concat(take));
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), t, 0);
                int i2 = t.getCompoundKeyHash();
                CompositionLocalMap currentCompositionLocalMap = t.getCurrentCompositionLocalMap();
                Modifier materializeModifier = ComposedModifierKt.materializeModifier(t, testTag);
                t.startReusableNode();
                if (t.getInserting()) {
                    t.createNode(constructor);
                } else {
                    t.useNode();
                }
                ComposeHelpers.set(setMeasurePolicy, t, columnMeasurePolicy);
                ComposeHelpers.set(setLocalMap, t, currentCompositionLocalMap);
                ReplaceGroup.update(i2, t, setKeyHash, t);
                ComposeHelpers.set(setModifier, t, materializeModifier);
                // Full width with a 1.91:1 aspect ratio, clipped and bordered with the card shape.
                Modifier aspectRatio = AspectRatioKt.aspectRatio(fillWidth, 1.91F, false);
                RoundedCornerShape roundedCornerShape2 = PreviewShapes.Card;
                Modifier border = ErrorMessages.border(ClipKt.clip(aspectRatio, roundedCornerShape2), 1.0F, ThemeReads.outlineVariant(t), roundedCornerShape2);
                Alignment topStart = Alignment.Companion.getTopStart();
                MeasurePolicy bdResolver = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                int hashCode2 = t.getCompoundKeyHash();
                CompositionLocalMap currentCompositionLocalMap2 = t.getCurrentCompositionLocalMap();
                Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(t, border);
                t.startReusableNode();
                if (t.getInserting()) {
                    t.createNode(constructor);
                } else {
                    t.useNode();
                }
                ComposeHelpers.set(setMeasurePolicy, t, bdResolver);
                ComposeHelpers.set(setLocalMap, t, currentCompositionLocalMap2);
                ReplaceGroup.update(hashCode2, t, setKeyHash, t);
                ComposeHelpers.set(setModifier, t, materializeModifier2);
                if (imageUrl != null) {
                    t.startReplaceGroup(215894669);
                    // dirty << 3 & 0x70 moves the note's 4/2 bits into PreviewImage's second slot
                    // (32/16); for example, a changed note bit 4 becomes 32. 0x180000 marks the
                    // constant FillMaxSize modifier as static.
                    PreviewImage(imageUrl, note, z3, z4, open, onTorState, SizeModifier.fillMaxSize, t, dirty << 3 & 0x70 | 0x180000);
                    t.endReplaceGroup();
                } else {
                    t.startReplaceGroup(216028310);
                    // With no image and a Tor block, the whole box fills with the theme
                    // background, stays clickable to open the url, and shows the TOR_BLOCKED
                    // status banner centred.
                    Modifier testTag2 = TestTagKt.testTag(Coroutines.clickable(ListFactory.background(SizeModifier.fillMaxSize, ThemeReads.background(t), rectangle), false, null, null, open, 15), "link-preview-tor-".concat(take));
                    MeasurePolicy bdResolver2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int hashCode3 = t.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap3 = t.getCurrentCompositionLocalMap();
                    Modifier materializeModifier3 = ComposedModifierKt.materializeModifier(t, testTag2);
                    t.startReusableNode();
                    if (t.getInserting()) {
                        t.createNode(constructor);
                    } else {
                        t.useNode();
                    }
                    ComposeHelpers.set(setMeasurePolicy, t, bdResolver2);
                    ComposeHelpers.set(setLocalMap, t, currentCompositionLocalMap3);
                    ReplaceGroup.update(hashCode3, t, setKeyHash, t);
                    ComposeHelpers.set(setModifier, t, materializeModifier3);
                    AppUtils.MediaStatusBanner(torBlocked, null, t, 6);
                    t.endNode();
                    t.endReplaceGroup();
                }
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // The empty group in the null branch keeps the group structure identical across
                // recompositions whether or not the button is present.
                if (dismiss == null) {
                    t.startReplaceGroup(216352042);
                    t.endReplaceGroup();
                } else {
                    t.startReplaceGroup(216352043);
                    // The button is aligned to the top-start corner of the image box.
                    DismissButton(dismiss, boxScope.align(companion, topStart), t, 0, 0);
                    t.endReplaceGroup();
                }

                if (!isSameUrl) {
                    t.startReplaceGroup(216569756);
                    String overlayTitle = preview.getTitle();
                    TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography(t, MaterialTheme.$stable).getLabelMedium();
                    long textColor = Delay.primaryColor;
                    // The title overlay sits in the bottom-start corner over a 75%-alpha dark
                    // background, and is clickable like the rest of the card.
                    Modifier overlay = Coroutines.clickable(ListFactory.background(ClipKt.clip(ErrorMessages.padding(boxScope.align(companion, DefaultsHolder.BottomStart), 8.0F), MaterialTheme.INSTANCE.getShapes(t, MaterialTheme.$stable).getSmall()), Delay.withAlpha(Delay.darkColor, 0.75F), rectangle),
                            false, stringResource, null, open, 13);
                    boolean changed7 = t.changed(stringResource);
                    Object rememberedValue6 = t.rememberedValue();
                    if (changed7 || rememberedValue6 == obj) {
                        rememberedValue6 = new ContentDescriptionSetter(stringResource, (byte) 19);
                        t.updateRememberedValue(rememberedValue6);
                    }
                    NoteMediaComposables.Text(overlayTitle, TestTagKt.testTag(ErrorMessages.paddingAxes(SemanticsModifierKt.semantics(overlay, false, (Function1) rememberedValue6), 8.0F, 2.0F), "link-preview-overlay-".concat(take)),
                            textColor, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, t, 384, 24960, 110584);
                    t.endReplaceGroup();
                } else {
                    t.startReplaceGroup(217165576);
                    t.endReplaceGroup();
                }
                t.endNode();

                // The host label below the card uses a SemiBold copy of the error text style with
                // letter spacing.
                TextStyle copy = LinkPreviewText.copy(MaterialTheme.INSTANCE.getTypography(t, MaterialTheme.$stable).getLabelSmall(), 0L, 0L, FontWeight.Companion.getSemiBold(), null, null, LinkPreviewText.textUnit(8589934592L, 0.02F), 0L, null, 16777083);
                long j6 = ThemeReads.onSurfaceVariant(t);

                // The host label sits 4dp below the image card and also opens the url.
                NoteMediaComposables.Text(str, Coroutines.clickable(ErrorMessages.paddingDefault(companion, 0.0F, 4.0F, 0.0F, 0.0F, 13), false, stringResource, null, open, 13), j6, null, 0L, null,
                        null, 0L, null, 0L, 2, false, 1, 0, null, copy, t, 0, 24960, 110584);
                t.endNode();
                t.endReplaceGroup();
            } else {
                t.startReplaceGroup(712593232);
                // The compact row keeps the 8dp top padding and "link-preview-" tag of the large
                // card, but aligns its children vertically centred.
                Modifier testTag3 = TestTagKt.testTag(ErrorMessages.border(ClipKt.clip(ErrorMessages.paddingDefault(SizeModifier.fillMaxWidth, 0.0F, 8.0F, 0.0F, 0.0F, 13), PreviewShapes.Card), 1.0F, ThemeReads.outlineVariant(t), roundedCornerShape), "link-preview-".concat(take));
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, t, 48);
                int hashCode4 = t.getCompoundKeyHash();
                CompositionLocalMap currentCompositionLocalMap4 = t.getCurrentCompositionLocalMap();
                Modifier materializeModifier4 = ComposedModifierKt.materializeModifier(t, testTag3);
                t.startReusableNode();
                if (t.getInserting()) {
                    t.createNode(constructor);
                } else {
                    t.useNode();
                }
                ComposeHelpers.set(setMeasurePolicy, t, rowMeasurePolicy);
                ComposeHelpers.set(setLocalMap, t, currentCompositionLocalMap4);
                ReplaceGroup.update(hashCode4, t, setKeyHash, t);
                ComposeHelpers.set(setModifier, t, materializeModifier4);
                if (imageUrl == null) {
                    t.startReplaceGroup(-1460038272);
                    t.endReplaceGroup();
                } else {
                    t.startReplaceGroup(-1460038271);
                    // The thumbnail is a fixed 72dp square. The same flag shift as the large card
                    // forwards the note's change bits.
                    PreviewImage(imageUrl, note, z3, z4, open, onTorState, SizeModifier.size(companion, 72.0F), t, dirty << 3 & 0x70 | 0x180000);
                    t.endReplaceGroup();
                }

                // The footer gets the host label only when it differs from the title. Its weight
                // of 1 makes it fill the row width left over by the thumbnail and dismiss button.
                PreviewFooter(!isSameUrl ? str : null, preview.getTitle(), padding.then(new LayoutWeightElement(1.0F, true)), z, t, 0);
                if (dismiss == null) {
                    t.startReplaceGroup(-1459711811);
                } else {
                    t.startReplaceGroup(-1459711810);
                    // Passing 2 as the last argument defaults the modifier inside DismissButton.
                    DismissButton(dismiss, null, t, 0, 2);
                }
                t.endReplaceGroup();
                t.endNode();
                t.endReplaceGroup();
            }
        } else {
            // When skipped, the original onDismiss is kept so the update block replays the same
            // arguments.
            t.skipToGroupEnd();
            dismiss = onDismiss;
        }
        ScopeUpdateScope g = t.endRestartGroup();
        if (g != null) {
            g.updateScope(new LinkPreviewUpdate(note, url, preview, dismiss, changed, changed1));
        }
    }

    /**
     * Renders nothing for a null target. Otherwise it calls LinkPreview without a dismiss button:
     * changed1 of 8 marks onDismiss as omitted. dirty & 0xe forwards only the note's change bits.
     */
    public static final void NoteLinkPreview(Note note, LinkPreviewTarget target, Composer t, int changed) {
        t.startRestartGroup(-820645970);
        int dirty = (t.changedInstance(note) ? 4 : 2) | changed | (t.changed(target) ? 32 : 16);
        if (t.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (target == null) {
                t.startReplaceGroup(-910181406);
                t.endReplaceGroup();
            } else {
                t.startReplaceGroup(-910181405);
                LinkPreview(note, target.url, target.preview, null, t, dirty & 0xe, 8);
                t.endReplaceGroup();
            }
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope g = t.endRestartGroup();
        if (g != null) {
            g.updateScope(new ComposableRestart((byte) 12, changed, note, target));
        }
    }

    /**
     * Draws either a placeholder or the loaded image in a top-start box. z (sensitive) or z2
     * (blurred) gives a placeholder: a sensitive icon when z is set, otherwise a tap-to-load icon;
     * clicking it runs a SettingsToggleAction built from that flag, the note and clock2. Otherwise
     * the image loader fills the box, and function1 receives its status through ProgressLambda.
     */
    public static final void PreviewImage(
            String str,
            Note note,
            boolean z,
            boolean z2,
            Function0 clock2,
            Function1 function1,
            Modifier modifier,
            Composer t,
            int i) {
        t.startRestartGroup(122111022);
        int i1;
        // A slot is queried only when the caller passed it as zero. Callers that already know a
        // slot's state, such as LinkPreview's static 0x180000, skip that check.
        if ((i & 6) == 0) {
            i1 = (t.changed(str) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= t.changedInstance(note) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i1 |= t.changed(z) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i1 |= t.changed(z2) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            i1 |= t.changedInstance(clock2) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            i1 |= t.changedInstance(function1) ? 131072 : 65536;
        }
        if ((0x180000 & i) == 0) {
            i1 |= t.changed(modifier) ? 1048576 : 524288;
        }
        // 599186 is the sum of the seven "unchanged" bits (2, 16, 128, 1024, 8192, 65536, 524288).
        // The body is skipped only when every parameter reported unchanged.
        if (t.shouldExecute((0x92493 & i1) != 599186, i1 & 1)) {
            String take = StringsKt.take(note.id, 8);
            boolean z3 = z || z2;
            Modifier background = ListFactory.background(modifier, ThemeReads.surfaceVariant(t), RectangleShapeKt.getRectangleShape());
            // (i1 & 0xe000) == 16384 is true only when clock2's slot says it changed.
            boolean changed = t.changed(z3) | t.changedInstance(note) | (i1 & 0xe000) == 16384;
            Object rememberedValue = t.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed || rememberedValue == empty) {
                rememberedValue = new SettingsToggleAction(z3, note, clock2, (byte) 4);
                t.updateRememberedValue(rememberedValue);
            }
            Modifier testTag = TestTagKt.testTag(Coroutines.clickable(background, false, null, null, (Function0) rememberedValue, 15), (z3 ? "link-preview-load-" : "link-preview-image-").concat(take));
            MeasurePolicy bdResolver = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode2 = t.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap = t.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(t, testTag);
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                t.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), t, bdResolver);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), t, currentCompositionLocalMap);
            Integer keyHash = hashCode2;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), t, keyHash);
            Updater.afterKeyHash(t);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), t, materializeModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            if (z3) {
                t.startReplaceGroup(632147516);
                ImageVector icon = z ? ErrorReturn.sensitiveIcon() : CoroutineBuilders.imagePlaceholder();
                String stringResource = StringResources_androidKt.stringResource(z ? R.string.media_sensitive : R.string.media_tap_to_load, t, 0);
                long j2 = ThemeReads.onSurfaceVariant(t);
                IconHelper.Icon(icon, stringResource, boxScope.align(Modifier.Companion, Alignment.Companion.getCenter()), j2, t, 0, 0);
                t.endReplaceGroup();
            } else {
                t.startReplaceGroup(632617538);
                ImageLoader client2 = LinkPreviewImages.loader((ImageLoader) t.consume(LinkPreviewKt.LocalPreviewImageLoader), t);
                if (client2 == null) {
                    t.startReplaceGroup(632617537);
                    t.endReplaceGroup();
                } else {
                    t.startReplaceGroup(632617538);
                    Modifier matchParentSize = boxScope.matchParentSize(Modifier.Companion);
                    // Rebuilds the progress wrapper only when function1's slot reports a change
                    // (131072).
                    boolean changed3 = (i1 & 0x70000) == 131072;
                    Object rememberedValue3 = t.rememberedValue();
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new ProgressLambda(function1, (byte) 7);
                        t.updateRememberedValue(rememberedValue3);
                    }
                    // i1 & 0xe forwards str's change bits as the loader's first argument; 0x30
                    // marks its second argument as static.
                    LinkPreviewImages.AsyncImage(str, null, client2, matchParentSize, null, null, (Function1) rememberedValue3, null, ImageDefaults.Default, t, i1 & 0xe | 0x30, 48, 62960);
                    t.endReplaceGroup();
                }
                t.endReplaceGroup();
            }
            t.endNode();
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope g = t.endRestartGroup();
        if (g != null) {
            g.updateScope(new RetryAction(str, note, z, z2, clock2, function1, modifier, i));
        }
    }

    /**
     * Lays out a column: an optional host line (only when str is non-null, in the icon colour),
     * the title str2, and a Tor-blocked warning in the error colour when z is true.
     */
    public static final void PreviewFooter(String str, String str2, Modifier modifier, boolean z, Composer t, int i) {
        t.startRestartGroup(-1339438922);
        int i2 = i | (t.changed(str) ? 4 : 2) | (t.changed(str2) ? 32 : 16) | (t.changed(modifier) ? 256 : 128) | (t.changed(z) ? 2048 : 1024);
        if (t.shouldExecute((i2 & 0x493) != 1170, i2 & 1)) {
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), t, 0);
            int hashCode2 = t.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap = t.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(t, modifier);
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                t.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), t, columnMeasurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), t, currentCompositionLocalMap);
            Integer keyHash = hashCode2;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), t, keyHash);
            Updater.afterKeyHash(t);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), t, materializeModifier);
            // Both branches open a replace group, which the shared endGroup below closes.
            if (str != null) {
                t.startReplaceGroup(-1896101148);
                TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(t, MaterialTheme.$stable).getLabelMedium();
                NoteMediaComposables.Text(str, null, ThemeReads.onSurfaceVariant(t), null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, t,
                        i2 & 0xe, 24960, 110586);
            } else {
                t.startReplaceGroup(-1895949310);
            }
            t.endReplaceGroup();
            Typography typography = MaterialTheme.INSTANCE.getTypography(t, MaterialTheme.$stable);
            // i2 >> 3 & 0xe shifts str2's 32/16 bits down into the first-parameter slot (4/2)
            // expected by Text.
            NoteMediaComposables.Text(str2, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null, typography.getBodyMedium(), t,
                    i2 >> 3 & 0xe, 24960, 110590);
            if (z) {
                t.startReplaceGroup(-1895792822);
                String stringResource = StringResources_androidKt.stringResource(R.string.media_tor_blocked, t, 0);
                TextStyle textStyle2 = typography.getLabelSmall();
                NoteMediaComposables.Text(stringResource, null, ThemeReads.error(t), null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle2, t, 0,
                        24960, 110586);
                t.endReplaceGroup();
            } else {
                t.startReplaceGroup(-1895606078);
                t.endReplaceGroup();
            }
            t.endNode();
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope g = t.endRestartGroup();
        if (g != null) {
            g.updateScope(new PreviewFooterUpdate(str, str2, modifier, z, i));
        }
    }

    /**
     * Returns null unless link previews are enabled in the settings, previews are allowed in this
     * context, services are provided, the note qualifies and a preview value exists. Every early
     * return closes the replace group it opened.
     */
    public static final LinkPreviewTarget rememberLinkPreview(
            Note note,
            Composer t) {
        String preferred = note.content;
        t.startReplaceGroup(361786925);
        boolean enabled = Boolean.TRUE.equals(t.consume(PreviewHolders.LocalPreviewMode));
        if (!enabled) {
            t.endReplaceGroup();
            return null;
        }
        if (!(Boolean) t.consume(PreviewHolders.LocalPreviewsAllowed)) {
            t.endReplaceGroup();
            return null;
        }
        LinkPreviews services = (LinkPreviews) t.consume(LinkPreviewKt.LocalPreviewState);
        if (services == null) {
            t.endReplaceGroup();
            return null;
        }
        // The URL is recomputed only when the note id or its content changes.
        boolean changed = t.changed(note.id) | t.changed(preferred);
        Object rememberedValue = t.rememberedValue();
        Object obj = Composer.Companion.getEmpty();
        if (changed || rememberedValue == obj) {
            // Only plain text notes without attachments, quotes or the flag get a link preview
            if (note.media.isEmpty() && note.quotedId == null && !note.previewOff) {
                // extractMediaUrl may itself return null, which ends the call through the check
                // below.
                rememberedValue = MediaUrlUtils.extractMediaUrl(preferred);
            } else {
                rememberedValue = null;
            }
            t.updateRememberedValue(rememberedValue);
        }
        String str = (String) rememberedValue;
        if (str == null) {
            t.endReplaceGroup();
            return null;
        }
        boolean changed2 = t.changed(str);
        Object rememberedValue2 = t.rememberedValue();
        if (changed2 || rememberedValue2 == obj) {
            // The state starts with the preview already loaded for str (services.cached) when
            // the note's author isn't muted; otherwise it starts as null, and the effect below
            // loads it. A new URL gets a new state.
            rememberedValue2 = SnapshotStateKt.mutableStateOf(services.allowedFor(note.pubkey)
                    ? services.cached(str)
                    : null, SnapshotStateKt.structuralEqualityPolicy());
            t.updateRememberedValue(rememberedValue2);
        }
        MutableState composeState2 = (MutableState) rememberedValue2;
        boolean changed3 = t.changed(composeState2) | t.changedInstance(services) | t.changedInstance(note) | t.changed(str);
        Object rememberedValue3 = t.rememberedValue();
        if (changed3 || rememberedValue3 == obj) {
            PreviewLoadAction loadAction = new PreviewLoadAction(services, note, str, composeState2, null, (byte) 6);
            t.updateRememberedValue(loadAction);
            rememberedValue3 = loadAction;
        }
        // The effect is keyed on str and receives the services, the note, the url and the state,
        // so it restarts whenever the url changes.
        FilterRow.effect((Function2) rememberedValue3, t, str);

        LinkPreview tsp = (LinkPreview) composeState2.getValue();
        // A target exists only while the state holds a preview, so callers draw nothing until a
        // value arrives.
        LinkPreviewTarget linkPreviewTarget = tsp != null ? new LinkPreviewTarget(str, tsp) : null;
        t.endReplaceGroup();
        return linkPreviewTarget;
    }
}
