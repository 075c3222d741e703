/*
 * Dispatches on the slot byte through one switch, with a branch for each value from 0 to 28 and a
 * default branch for every other value, and always returns Unit. Every branch except slot 0 first
 * calls composer.shouldExecute with values built from the changed flags, and calls skipToGroupEnd
 * instead of emitting when that returns false. Most emitting branches resolve a string resource
 * and pass it to TextLabel.show or ThemeReads.icon. Slot 6 builds its own Box layout node around
 * an icon. Slots 12, 17 and 23 build vector icons on first use and keep them in static fields on
 * other holder classes, so later instances and recompositions reuse the same ImageVector.
 */
package unnamed;

import com.melneno.app.R;

import java.util.ArrayList;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import unnamed.ContentSlotHolders.PathBuilder;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import unnamed.ThemeReads;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.ui.text.TextStyle;
import unnamed.ContentSlotHolders.EmptySlot;
import unnamed.ContentSlotHolders.ArrowBackIcon;
import unnamed.ContentSlotHolders.TypographySet;
import unnamed.ContentSlotHolders.TypographyLocal;
import unnamed.ContentSlotHolders.ColorPalette;
import unnamed.ContentSlotHolders.Durations;
import unnamed.ContentSlotHolders.Paddings;
import unnamed.ContentSlotHolders.ContextOps;
import unnamed.ContentSlotHolders.Provider2;
import unnamed.ContentSlotHolders.RoundShapes;
import unnamed.ContentSlotHolders.NodeUpdater;
import unnamed.ContentSlotHolders.Closer;
import unnamed.ContentSlotHolders.ContentHost;
import unnamed.ContentSlotHolders.CoroutineUtils;
import unnamed.ContentSlotHolders.Coroutines2;
import unnamed.ContentSlotHolders.Renderer2;
import unnamed.ContentSlotHolders.AttachIcons;
import unnamed.ContentSlotHolders.VideoLibraryIcon;
import unnamed.ContentSlotHolders.AnimationHelper;
import unnamed.ContentSlotHolders.NewNoteIcon;
import unnamed.ContentSlotHolders.VectorDefaults;

/**
 * Renders one of many small composable slots; the byte in slot picks which, and one instance
 * always draws the same slot. Each call expects obj to be a Composer and obj2, where read, a
 * Number; anything else fails its cast.
 */
public final class ContentSlotRenderer implements Function2 {

    /**
     * Set only in a constructor and never reassigned, so invoke takes the same branch on every
     * call. Values outside 0 to 28 all reach the default branch.
     */
    public final byte slot;

    /**
     * Every case ends in break and reaches the single return at the end, so the result is Unit
     * whichever slot runs. Nothing is returned early.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Shared starting point for the modifier chains built in slots 3, 6 and 13. The other
        // branches pass null or no modifier.
        Modifier modifierRoot = Modifier.Companion;
        // A switch on a byte widens it to int, so a negative byte such as -1 matches no case and
        // runs the default branch, as 29 or 127 would.
        switch (this.slot) {
            case 0: {
                // Throws ClassCastException if obj is not a Composer. Every branch casts obj the
                // same way before doing anything else.
                Composer composer = (Composer) obj;
                // Slot 0 reads only the Composer and ignores obj2, so any value, even null, may be
                // passed there. It forwards the value from updateChangedFlags(1) instead of the
                // caller's flags and does no skip check of its own.
                EmptySlot.content(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // Unboxes the changed flags. A null or non-Number obj2 throws here, before
                // anything is emitted.
                int changed = ((Number) obj2).intValue();
                // This skip rule is shared by every branch below. When the low two bits equal 2,
                // the caller reports no change, so parametersChanged is false. For changed = 2, (2
                // & 3) = 2 gives false and changed & 1 = 0, which lets the composer skip. For
                // changed = 1, (1 & 3) = 1 gives true, and the label is emitted.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Moves the composer past the content this group already recorded, so the
                    // previous output is kept instead of emitted again.
                    composer.skipToGroupEnd();
                } else {
                    // Passes only the resolved string, with null, zero or false for every other
                    // argument, flags 0 and mask 262142. Slots 7, 11, 15, 18, 20, 21 and 25 to 28,
                    // and the default branch, use the same call shape with a different string.
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.about_title, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Slot 10 makes the identical call, so slots 2 and 10 show the same back icon
                    // with the same description. It passes a null modifier and 0L tint with mask
                    // 12, while slot 13 passes a size and mask 8.
                    ThemeReads.icon(ArrowBackIcon.getArrowBack(), StringResources_androidKt.stringResource(R.string.action_back, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    String label = StringResources_androidKt.stringResource(R.string.about_beta, composer, 0);
                    // The text style comes from the composition local keyed by
                    // TypographyLocal.key. The cast to TypographySet fails if something of another
                    // type was provided under that key.
                    TextStyle layoutRef = ((TypographySet) composer.consume(TypographyLocal.key)).labelStyle;
                    // The colour is read from the ColorPalette provided under Durations.key, not
                    // from a typography key; its highlight field is a long.
                    long color = ((ColorPalette) composer.consume(Durations.key)).highlight;
                    // Unlike the plain labels, this call passes a modifier, a colour and a style,
                    // so it uses flags 48 and mask 131064 instead of 0 and 262142. The padding
                    // values 8 and 2 are applied to the shared root modifier.
                    TextLabel.show(label, Paddings.padding(modifierRoot, 8.0f, 2.0f), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, layoutRef, composer, 48, 0, 131064);
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Translucent round box holding the remove icon
                    Modifier boxModifier = ContextOps.background(SizeModifier.size(modifierRoot, 24.0f), Provider2.withAlpha(Provider2.BLACK, 0.55f), RoundShapes.CIRCLE);
                    // Uses center alignment for the child icon and passes false as the second
                    // argument. maybeCachedBoxMeasurePolicy may return a shared policy for this
                    // combination instead of allocating a new one.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // The key hash and current composition locals are read before
                    // startReusableNode, and both are written onto the node once it exists.
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap contextHolder = composer.getCurrentCompositionLocalMap();
                    // Resolves any composed modifiers in the chain against this composer before
                    // the node is started, so the node is given the materialized result.
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
                    // Opens a node group that may be reused. The endNode call after the icon must
                    // close it, and the icon call in between becomes the node's content.
                    composer.startReusableNode();
                    // On the first composition a new ComposeUiNode is created from the
                    // constructor. Otherwise useNode takes the existing node, and the setters
                    // below update it in place.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    // Writes happen in this order: measure policy, resolved locals, key hash,
                    // NodeUpdater.commit, then the modifier. Keep that order when editing, since
                    // the modifier is set after the commit step.
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, contextHolder);
                    // Boxes the int key hash so it can be passed to the generic setter.
                    Integer keyHashValue = keyHash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                    NodeUpdater.commit(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);
                    ImageVector closeIcon = CloseKt.getClose(Icons.Filled.INSTANCE);
                    String description = StringResources_androidKt.stringResource(R.string.compose_attachment_remove, composer, 0);
                    long tint = Provider2.WHITE;
                    // This call is emitted between startReusableNode and endNode, so the 16-size
                    // close icon is the child that the center policy places inside the 24-size
                    // round background.
                    ThemeReads.icon(closeIcon, description, SizeModifier.size(modifierRoot, 16.0f), tint, composer, 3456, 0);
                    // Closes the node opened by startReusableNode. Each run of this branch pairs
                    // the two calls, so the composer's group nesting stays balanced.
                    composer.endNode();
                }
                break;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.bookmarks_title, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes Closer.content to ContentHost.show with every optional argument null
                    // or zero, flags 6 and mask 254. Slot 19 makes the same call with
                    // Paddings.slotContent.
                    ContentHost.show(Closer.content, null, null, null, 0.0f, null, null, composer, 6, 254);
                }
                break;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ThemeReads.icon(CoroutineUtils.getBookmark(), StringResources_androidKt.stringResource(R.string.note_bookmark, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ThemeReads.icon(ArrowBackIcon.getArrowBack(), StringResources_androidKt.stringResource(R.string.action_back, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.chat_input_hint, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Built once, then cached
                    ImageVector themeConfig = Coroutines2.sendIcon;
                    // The field is null until slot 12 first runs. The icon is then built once and
                    // stored in the static field, and every later run of slot 12 from any instance
                    // skips the block.
                    if (themeConfig == null) {
                        // Declares a 24 by 24 size and viewport under the name
                        // AutoMirrored.Filled.Send. This is the only builder here that passes true
                        // in that flag position; the video and settings icons pass false.
                        ImageVector.Builder builder = ComposeValues.vectorBuilder("AutoMirrored.Filled.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidColor fill = ComposeValues.solidColor(Provider2.BLACK);
                        // Reserves room for 32 nodes, although the path below adds only seven.
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new PathNode.MoveTo(2.01f, 21.0f));
                        arrayList.add(new PathNode.LineTo(23.0f, 12.0f));
                        arrayList.add(new PathNode.LineTo(2.01f, 3.0f));
                        arrayList.add(new PathNode.LineTo(2.0f, 10.0f));
                        // RelativeLineTo moves from the current point: from (2, 10) an offset of
                        // (15, 2) reaches (17, 12). The next step, (-15, 2), reaches (2, 14), and
                        // Close then returns to the start at (2.01, 21).
                        arrayList.add(new PathNode.RelativeLineTo(15.0f, 2.0f));
                        arrayList.add(new PathNode.RelativeLineTo(-15.0f, 2.0f));
                        arrayList.add(PathNode.Close.INSTANCE);
                        // Adds the seven nodes as a single path filled with the black SolidColor
                        // at alpha 1.0.
                        ComposeValues.addPath(builder, arrayList, 0, fill, null, 1.0f, 0, 2, 1.0f, 0);
                        themeConfig = builder.build();
                        Coroutines2.sendIcon = themeConfig;
                    }
                    // Draws with whichever vector is in the local now, just built or read from the
                    // cache, with chat_send as the description.
                    ThemeReads.icon(themeConfig, StringResources_androidKt.stringResource(R.string.chat_send, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // This is the only icon branch that sets a size, 28, through the modifier, so
                    // it passes flags 384 and mask 8 instead of 0 and 12.
                    ThemeReads.icon(Renderer2.getSearch(), StringResources_androidKt.stringResource(R.string.tab_search, composer, 0), SizeModifier.size(modifierRoot, 28.0f), 0L, composer, 384, 8);
                }
                break;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Uses the same filled Close vector as slots 6 and 22. Slot 22 differs only in
                    // using discover_dismiss as the description.
                    ThemeReads.icon(CloseKt.getClose(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.action_close, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.compose_placeholder, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ThemeReads.icon(AttachIcons.getAttach(), StringResources_androidKt.stringResource(R.string.compose_attach, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 17: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Built once, then cached
                    ImageVector themeConfig2 = VideoLibraryIcon.cached;
                    // Follows the same build-once pattern as slot 12, cached in
                    // VideoLibraryIcon.cached. Here a PathBuilder collects the commands instead of
                    // an explicit node list.
                    if (themeConfig2 == null) {
                        ImageVector.Builder builder = ComposeValues.vectorBuilder("Outlined.VideoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidColor fill = ComposeValues.solidColor(Provider2.BLACK);
                        // The builder gathers the commands below into path.nodes, which is passed
                        // to addPath only after the fourth close.
                        PathBuilder path = new PathBuilder((byte) 1);
                        path.moveTo(4.0f, 6.0f);
                        path.lineTo(2.0f, 6.0f);
                        path.verticalLineToRelative(14.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(4.0f, 20.0f);
                        path.lineTo(4.0f, 6.0f);
                        path.close();
                        // Second of four subpaths. Each starts with moveTo and ends with close,
                        // and all four share one fill.
                        path.moveTo(20.0f, 2.0f);
                        path.lineTo(8.0f, 2.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(12.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(22.0f, 4.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        path.moveTo(20.0f, 16.0f);
                        path.lineTo(8.0f, 16.0f);
                        path.lineTo(8.0f, 4.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.verticalLineToRelative(12.0f);
                        path.close();
                        path.moveTo(12.0f, 5.5f);
                        path.verticalLineToRelative(9.0f);
                        path.lineToRelative(6.0f, -4.5f);
                        path.close();
                        // path.nodes is read only after all four subpaths are closed. Commands
                        // added after this line would not reach the icon.
                        ComposeValues.addPath(builder, path.nodes, 0, fill, null, 1.0f, 0, 2, 1.0f, 0);
                        themeConfig2 = builder.build();
                        VideoLibraryIcon.cached = themeConfig2;
                    }
                    ThemeReads.icon(themeConfig2, StringResources_androidKt.stringResource(R.string.compose_add_video, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.messages_title, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ContentHost.show(Paddings.slotContent, null, null, null, 0.0f, null, null, composer, 6, 254);
                }
                break;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.create_cancel_text, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 21: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.create_name_label, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 22: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ThemeReads.icon(CloseKt.getClose(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.discover_dismiss, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 23: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Built once, then cached
                    ImageVector themeConfig3 = AnimationHelper.settingsIcon;
                    // Build-once cache for the settings icon in AnimationHelper.settingsIcon,
                    // following the same pattern as slots 12 and 17.
                    if (themeConfig3 == null) {
                        ImageVector.Builder builder = ComposeValues.vectorBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidColor fill = ComposeValues.solidColor(Provider2.BLACK);
                        PathBuilder path = new PathBuilder((byte) 1);
                        // The outer outline starts at (19.14, 12.94) and ends with an absolute
                        // lineTo back to that same point before close.
                        path.moveTo(19.14f, 12.94f);
                        path.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        path.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        path.lineToRelative(2.03f, -1.58f);
                        path.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        path.lineToRelative(-1.92f, -3.32f);
                        path.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        path.lineToRelative(-2.39f, 0.96f);
                        path.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        path.lineTo(14.4f, 2.81f);
                        path.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        path.horizontalLineToRelative(-3.84f);
                        path.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        path.lineTo(9.25f, 5.35f);
                        path.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        path.lineTo(5.24f, 5.33f);
                        path.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        path.lineTo(2.74f, 8.87f);
                        path.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        path.lineToRelative(2.03f, 1.58f);
                        path.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        path.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f);
                        path.lineToRelative(-2.03f, 1.58f);
                        path.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        path.lineToRelative(1.92f, 3.32f);
                        path.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        path.lineToRelative(2.39f, -0.96f);
                        path.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        path.lineToRelative(0.36f, 2.54f);
                        path.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        path.horizontalLineToRelative(3.84f);
                        path.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        path.lineToRelative(0.36f, -2.54f);
                        path.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        path.lineToRelative(2.39f, 0.96f);
                        path.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        path.lineToRelative(1.92f, -3.32f);
                        path.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        path.lineTo(19.14f, 12.94f);
                        path.close();
                        // Second and last subpath. It starts at (12, 15.6) with one
                        // curveToRelative, then three reflective curves, and the last
                        // reflectiveCurveTo ends back at (12, 15.6).
                        path.moveTo(12.0f, 15.6f);
                        path.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        path.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f);
                        path.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f);
                        path.reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f);
                        path.close();
                        // Both subpaths go into one addPath call, so they share the black fill and
                        // alpha 1.0.
                        ComposeValues.addPath(builder, path.nodes, 0, fill, null, 1.0f, 0, 2, 1.0f, 0);
                        themeConfig3 = builder.build();
                        AnimationHelper.settingsIcon = themeConfig3;
                    }
                    ThemeReads.icon(themeConfig3, StringResources_androidKt.stringResource(R.string.feed_settings, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 24: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike slots 12, 17 and 23, the vector comes from the lazy holder on
                    // NewNoteIcon. getValue is cast to ImageVector, so a value of any other type
                    // throws here.
                    ThemeReads.icon((ImageVector) NewNoteIcon.lazyIcon.getValue(), StringResources_androidKt.stringResource(R.string.feed_new_note, composer, 0), null, 0L, composer, 0, 12);
                }
                break;
            }
            case 25: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.amounts_prompt_title, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 26: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.feed_tab_menu_open, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 27: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.list_unpin, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            case 28: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.feed_tab_menu_left, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
            // Handles every byte not listed above, including 29 to 127 and all negatives, and
            // shows feed_tab_menu_right. A new slot needs its own case above this branch, or it
            // will show this label.
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.show(StringResources_androidKt.stringResource(R.string.feed_tab_menu_right, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                break;
            }
        }
        return unit;
    }

    // The int argument is ignored; this always selects the first slot.
    public ContentSlotRenderer(int i) {
        this.slot = 0;
    }

    /**
     * Stores the byte as given, with no range check.
     */
    public ContentSlotRenderer(byte b) {
        this.slot = b;
    }
}
