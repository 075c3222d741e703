/*
 * Implements one three-argument composable callback that draws one of eight small screen pieces,
 * chosen by the kind byte: a lists section, a profile card with a follow button, a list tagged
 * muted-list, a key backup panel, an info screen built from a decoded public key and a host name,
 * a row of notification avatars, a profile overflow menu, and a content slot followed by a compact
 * button. The constructor stores three captured values whose meaning depends on kind, and invoke
 * casts them to the types that branch expects. Each branch first asks the composer whether it may
 * skip. Otherwise it emits layout nodes through the same start, create-or-reuse, configure,
 * children, end sequence, and remembers click handlers so they are rebuilt only when their inputs
 * change.
 */
package unnamed;

import android.content.Context;
import androidx.compose.ui.ComposedModifierKt;

import com.melneno.app.R;
import com.melneno.nostr.model.Profile;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import rust.nostr.sdk.Nip19;
import rust.nostr.sdk.Nip19Enum;
import rust.nostr.sdk.PublicKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import unnamed.ThemeReads;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import unnamed.NotificationParts.ModifierFactory;
import unnamed.LambdaContentParts.ValueProvider2;
import unnamed.LambdaContentParts.ThemeLocals;
import unnamed.LambdaContentParts.Paddings;
import unnamed.LambdaContentParts.ProviderRegistry;
import unnamed.LambdaContentParts.NodeUpdates;
import unnamed.LambdaContentParts.ProgressIndicators;
import unnamed.LambdaContentParts.DataSourceBase;
import unnamed.LambdaContentParts.Defaults;
import unnamed.LambdaContentParts.Refresher;
import unnamed.LambdaContentParts.Objects2;
import unnamed.LambdaContentParts.EmptySerializers;
import unnamed.LambdaContentParts.FontFamilies;
import unnamed.LambdaContentParts.IconSet;
import unnamed.LambdaContentParts.CoroutineUtils;
import unnamed.LambdaContentParts.MediaViews;
import unnamed.LambdaContentParts.ObjectMessages;
import unnamed.LambdaContentParts.MenuItems;
import unnamed.LambdaContentParts.SwitchWidgets;
import unnamed.LambdaContentParts.LambdaFactory;
import unnamed.LambdaContentParts.ListResult;
import unnamed.LambdaContentParts.ListActions;
import unnamed.LambdaContentParts.CardHost;
import unnamed.LambdaContentParts.ClickHost;
import unnamed.LambdaContentParts.AvatarData;
import unnamed.LambdaContentParts.ProfileEntry;
import unnamed.LambdaContentParts.ProfileState;
import unnamed.LambdaContentParts.ProfileActions;
import unnamed.LambdaContentParts.KeyValue;
import unnamed.LambdaContentParts.KeyHolder;
import unnamed.LambdaContentParts.KeyPair;
import unnamed.LambdaContentParts.MentionSource;
import unnamed.LambdaContentParts.Failure;
import unnamed.LambdaContentParts.Arrangements;

/**
 * Kind selects the branch in invoke; any value outside 0 to 6, including negative bytes, falls
 * through to the default branch.
 */
public final class LambdaContent implements Function3 {
    public final byte kind;
    /**
     * The types of the captured values change per branch: kind 1 expects an open callback, a
     * ProfileEntry and a follow callback, while kind 3 expects key state, a Context and the
     * copied-time state. A mismatch fails with ClassCastException when invoke runs, not at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Takes kind last but stores it first; callers pass the three captured values in the order the
     * target branch casts them.
     */
    public LambdaContent(Object arg0, Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.first = arg0;
        this.second = arg1;
        this.third = arg2;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Arrangement.Vertical columnTop = Arrangement.INSTANCE.getTop();
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        Object empty = Composer.Companion.getEmpty();
        Modifier root = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Lists section: a header, then either a centered progress indicator while the list
            // result has no items list, or a lazy list of rows.
            case 0: {
                ListActions actions = (ListActions) first;
                ValueProvider2 onSelect = (ValueProvider2) second;
                State listState = (State) third;
                Receiver receiver = (Receiver) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // getClass() forces a NullPointerException if the scope receiver is null; the
                // receiver is otherwise unused. The same null check opens every branch.
                receiver.getClass();
                // Skips the body when the flags masked with 0x11 equal 16. For example, flags 16
                // give 16 and skip, while flags 17 give 17 and run. skipToGroupEnd then keeps the
                // previously emitted content.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    String title = StringResources_androidKt.stringResource(R.string.profile_menu_lists, composer, 0);
                    TextStyle headerStyle = ((Typography) composer.consume(ThemeLocals.local)).getTitleMedium();
                    TextViews.text(title, Paddings.paddingSymmetric(root, 16.0F, 8.0F), 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, headerStyle, composer, 48, 0, 131068);
                    // A null items list is what selects the progress indicator; an empty but
                    // non-null list still goes to the lazy list branch.
                    List lists = ((ListResult) listState.getValue()).items;
                    if (lists == null) {
                        // Each outcome opens a replace group with its own key, so the composer
                        // never reuses the indicator's slots for the list or the reverse.
                        composer.startReplaceGroup(514147005);
                        Modifier modifier = ThemeReads.padding(SizeModifier.fillMaxWidth, 24.0F);
                        MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap context = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        // A new node is created only while the composer is inserting; otherwise
                        // the existing one is reused. Measure policy, composition locals, key hash
                        // and the materialized modifier are then set before any children, and
                        // endNode closes the node. Every layout node in this class follows this
                        // order.
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, context);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
                        ProviderRegistry.ensureNode(composer);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        ProgressIndicators.indicator(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(514337748);
                        Modifier fillWidth = SizeModifier.fillMaxWidth;
                        // The change checks are joined with a non-short-circuit | so every changed
                        // call runs on each composition. Each call reads and writes its own slot,
                        // and skipping one would shift the slots the later calls compare against.
                        boolean invalid = composer.changedInstance(lists) | composer.changedInstance(actions)
                                | composer.changed(onSelect);
                        Object rowContent = composer.rememberedValue();
                        // The row lambda is rebuilt when lists, actions or onSelect changed, or on
                        // first composition, when the remembered slot still holds the empty
                        // sentinel.
                        if (invalid || rowContent == empty) {
                            rowContent = new ListRowContent(lists, actions, onSelect, (byte) 0);
                            composer.updateRememberedValue(rowContent);
                        }
                        DataSourceBase.lazyList(6, 510, null, null, null, null, (Function1) rowContent, composer, null,
                                fillWidth, null, false, false);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Profile card: a full-width clickable row holding the avatar, a weighted text column
            // with the label and optional about text, and a follow button.
            case 1: {
                Function1 onOpen = (Function1) first;
                ProfileEntry entry = (ProfileEntry) second;
                Function1 onFollow = (Function1) third;
                CardHost host = (CardHost) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                host.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier fillWidth = SizeModifier.fillMaxWidth;
                    boolean invalid = composer.changed(onOpen) | composer.changedInstance(entry);
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == empty) {
                        onClick = new ProfileActions(onOpen, entry, (byte) 0);
                        composer.updateRememberedValue(onClick);
                    }
                    // clickable is applied before the symmetric padding, so it wraps the padded
                    // content and the 16 by 8 padding area also responds to clicks.
                    Modifier modifier = Paddings.paddingSymmetric(
                            Defaults.clickable(fillWidth, false, null, null, (ValueProvider2) onClick, 15), 16.0F, 8.0F);
                    Alignment.Vertical rowCenter = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowCenter, composer, 48);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap context = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The four setter functions are kept in locals because the nested column node
                    // below is configured with the same setters.
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeHelpers.set(setPolicy, composer, rowPolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeHelpers.set(setLocalMap, composer, context);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeHelpers.set(setKeyHash, composer, Integer.valueOf(keyHash));
                    ProviderRegistry.ensureNode(composer);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeHelpers.set(setModifier, composer, materialized);
                    Profile profile = entry.profile;
                    ModifierFactory.avatar(profile.picture, null, 0.0F, null, composer, 0, 14);
                    SpacerKt.Spacer(SizeModifier.width(root, 12.0F), composer, 0);
                    // Weight 1 with fill true makes the text column take all width left after the
                    // avatar, the 12 and 8 spacers and the follow button, so the button stays at
                    // the row's end.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnTop, Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnContext = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weight);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(setPolicy, composer, columnPolicy);
                    ComposeHelpers.set(setLocalMap, composer, columnContext);
                    NodeUpdates.updateKeyHash(columnKeyHash, composer, setKeyHash, composer);
                    ComposeHelpers.set(setModifier, composer, columnModifier);
                    String label = profile.getLabel();
                    CompositionLocal themeLocal = ThemeLocals.local;
                    TextStyle titleStyle = ((Typography) composer.consume(themeLocal)).getTitleSmall();
                    TextViews.text(label, null, 0L, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle,
                            composer, 1572864, 24960, 110526);
                    String about = profile.about;
                    // Blank about text is treated like null, so no empty second text is drawn;
                    // both cases go through the empty replace group below.
                    if (about == null || StringsKt.isBlank(about)) {
                        about = null;
                    }
                    // An empty group with its own key is still opened so the two outcomes keep
                    // distinct group structure, and the text's slots are dropped when about
                    // becomes blank.
                    if (about == null) {
                        composer.startReplaceGroup(644881104);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(644881105);
                        // Newlines become spaces so line breaks in the about text do not start new
                        // lines in the card.
                        String oneLine = about.replace('\n', ' ');
                        TextStyle smallStyle = ((Typography) composer.consume(themeLocal)).getBodySmall();
                        TextViews.text(oneLine, null, ThemeReads.onSurfaceVariant(composer), 0L,
                                null, null, 0L, null, 0L, 2, false, 1, 0, null, smallStyle, composer, 0, 24960, 110586);
                        composer.endReplaceGroup();
                    }
                    // Closes the text column; the endNode further down closes the outer row, and
                    // swapping them would break the node nesting.
                    composer.endNode();
                    SpacerKt.Spacer(SizeModifier.width(root, 8.0F), composer, 0);
                    boolean following = entry.following;
                    // The follow handler is remembered separately from the open handler, keyed on
                    // onFollow and entry, and built as ProfileActions kind 1 rather than 0.
                    boolean followInvalid = composer.changed(onFollow) | composer.changedInstance(entry);
                    Object onToggle = composer.rememberedValue();
                    if (followInvalid || onToggle == empty) {
                        onToggle = new ProfileActions(onFollow, entry, (byte) 1);
                        composer.updateRememberedValue(onToggle);
                    }
                    // The test tag joins a fixed prefix with the profile's pubkey, so each row's
                    // button gets its own tag.
                    Objects2.followButton(following, (ValueProvider2) onToggle,
                            Intrinsics.stringPlus("discover-follow-", profile.pubkey), composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Muted list: a lazy list placed inside the given padding values, whose rows are built
            // from the muted state, the action callback and the matcher.
            case 2: {
                MutableState mutedState = (MutableState) first;
                Function1 onAction = (Function1) second;
                Function1 matcher = (Function1) third;
                PaddingValues padding = (PaddingValues) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                padding.getClass();
                // If the caller left the padding's change bits empty, the composer compares
                // padding itself and records 4 for changed or 2 for unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(padding) ? 4 : 2;
                }
                // With mask 0x13 the body is skipped only when the result is 18: the padding bits
                // read unchanged (2), bit 16 is set and the force bit is clear. For example, flags
                // 18 give 18 and skip, while flags 20 give 20 and run.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // Padding is applied before fillMaxSize, so the list fills the space remaining
                    // inside the padding.
                    Modifier modifier = TestTagKt.testTag(Paddings.paddingValues(root, padding).then(SizeModifier.fillMaxSize), "muted-list");
                    boolean invalid = composer.changed(mutedState) | composer.changed(onAction)
                            | composer.changedInstance(matcher);
                    Object rowContent = composer.rememberedValue();
                    if (invalid || rowContent == empty) {
                        // ListRowContent is built with kind 22 here, unlike kind 0 in the lists
                        // branch. All three inputs are change-checked, so the row lambda follows
                        // new state objects or callbacks.
                        rowContent = new ListRowContent(mutedState, onAction, matcher, (byte) 22);
                        composer.updateRememberedValue(rowContent);
                    }
                    DataSourceBase.lazyList(0, 510, null, null, null, null, (Function1) rowContent, composer, null,
                            modifier, null, false, false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Key backup panel: when the key state holds a KeyHolder, it shows keys.nsec, a copy
            // button, an optional copied note, a backup warning and keys.npub. Any other state
            // value renders nothing.
            case 3: {
                State keyState = (MutableState) first;
                Context context = (Context) second;
                MutableState copiedAt = (MutableState) third;
                Modifier padding = (Modifier) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                padding.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(padding) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    KeyValue value = (KeyValue) keyState.getValue();
                    KeyHolder holder;
                    if (value instanceof KeyHolder) {
                        holder = (KeyHolder) value;
                    } else {
                        holder = null;
                    }
                    if (holder != null) {
                        KeyPair keys = holder.keys;
                        // The given padding is applied first, then 16 more on all sides, then
                        // fillMaxSize, and the result is passed to EmptySerializers.scrollable
                        // with the scroll state from rememberScroll.
                        Modifier modifier = EmptySerializers.scrollable(
                                ThemeReads.padding(Paddings.paddingValues(root, padding), 16.0F).then(SizeModifier.fillMaxSize),
                                EmptySerializers.rememberScroll(composer), true);
                        Arrangement.Vertical spacing = Arrangements.spacedColumn(16.0F);
                        Alignment.Horizontal columnStart = Alignment.Companion.getStart();
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, columnStart, composer, 6);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeHelpers.set(setPolicy, composer, columnPolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeHelpers.set(setLocalMap, composer, localMap);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        ComposeHelpers.set(setKeyHash, composer, Integer.valueOf(keyHash));
                        ProviderRegistry.ensureNode(composer);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeHelpers.set(setModifier, composer, materialized);
                        String nsec = keys.nsec;
                        CompositionLocal themeLocal = ThemeLocals.local;
                        TextStyle bodyStyle = ((Typography) composer.consume(themeLocal)).getBodyMedium();
                        Modifier nsecTag = TestTagKt.testTag(root, "show-key-nsec");
                        // The same monospace family is reused for the nsec and npub texts.
                        FontFamily monospace = FontFamilies.monospace;
                        TextViews.text(nsec, nsecTag, 0L, 0L, null, monospace, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle,
                                composer, 48, 0, 130940);
                        // The copy handler is rebuilt when context or keys change. copiedAt is
                        // passed in but not part of the check, so the handler keeps the copiedAt
                        // instance it was built with.
                        boolean invalid = composer.changedInstance(context) | composer.changed(keys);
                        Object onCopy = composer.rememberedValue();
                        if (invalid || onCopy == empty) {
                            onCopy = new FileCopier(context, keys, copiedAt, (byte) 27);
                            composer.updateRememberedValue(onCopy);
                        }
                        MediaViews.button((ValueProvider2) onCopy, TestTagKt.testTag(SizeModifier.fillMaxWidth, "show-key-copy"), false,
                                null, null, null, null, IconSet.COPY, composer, 805306416, 508);
                        // copiedAt holds a Long; while it is null no note is shown, and the two
                        // outcomes use adjacent group keys.
                        Number copied = (Long) copiedAt.getValue();
                        if (copied == null) {
                            composer.startReplaceGroup(-1060460115);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1060460114);
                            long copiedTime = copied.longValue();
                            String copiedText = StringResources_androidKt.stringResource(R.string.create_copied, composer, 0);
                            TextStyle smallStyle = ((Typography) composer.consume(themeLocal)).getBodySmall();
                            TextViews.text(copiedText, null, ThemeReads.onSurfaceVariant(composer),
                                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 131066);
                            // copiedTime is passed to EmptySerializers.effect as its key, together
                            // with an IdleTimer built over copiedAt. The IdleTimer is remembered
                            // only on first composition and is not rebuilt when the time changes.
                            Long effectKey = copiedTime;
                            Object reset = composer.rememberedValue();
                            if (reset == empty) {
                                reset = new IdleTimer(copiedAt, null, (byte) 2);
                                composer.updateRememberedValue(reset);
                            }
                            EmptySerializers.effect((Function2) reset, composer, effectKey);
                            composer.endReplaceGroup();
                        }
                        String warning = StringResources_androidKt.stringResource(R.string.create_backup_warning, composer, 0);
                        TextStyle warningStyle = ((Typography) composer.consume(themeLocal)).getBodyMedium();
                        TextViews.text(warning, null, ThemeReads.error(composer), 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, warningStyle, composer, 0, 0, 131066);
                        // The npub label and value sit in a nested column with top arrangement, so
                        // they stay together without the 16 spacing of the outer column.
                        MeasurePolicy npubPolicy = ColumnKt.columnMeasurePolicy(columnTop, columnStart, composer, 0);
                        int npubKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap npubLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier npubModifier = ComposedModifierKt.materializeModifier(composer, root);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(setPolicy, composer, npubPolicy);
                        ComposeHelpers.set(setLocalMap, composer, npubLocalMap);
                        NodeUpdates.updateKeyHash(npubKeyHash, composer, setKeyHash, composer);
                        ComposeHelpers.set(setModifier, composer, npubModifier);
                        TextViews.text(StringResources_androidKt.stringResource(R.string.create_npub_label, composer, 0), null, 0L, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(themeLocal)).getLabelLarge(),
                                composer, 0, 0, 131070);
                        String npub = keys.npub;
                        TextStyle npubStyle = ((Typography) composer.consume(themeLocal)).getBodySmall();
                        TextViews.text(npub, TestTagKt.testTag(root, "show-key-npub"), 0L, 0L, null, monospace, 0L, null, 0L, 0,
                                false, 0, 0, null, npubStyle, composer, 48, 0, 130940);
                        // The first endNode closes the npub column, and the second closes the
                        // outer column opened for the whole panel.
                        composer.endNode();
                        composer.endNode();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Info screen: decodes a fixed npub string into a hex public key, extracts a lowercase
            // host from a fixed URL, and passes both, with the current pubkey and callbacks, to
            // MenuItems.infoContent.
            case 4: {
                String currentPubkey = (String) first;
                Function1 onBack = (Function1) second;
                MentionSource source = (MentionSource) third;
                Modifier padding = (Modifier) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                padding.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(padding) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    String npub = StringsKt.trim((CharSequence) "npub1exampleexampleexampleexampleexampleexampleexampleexample").toString();
                    String supportHex;
                    // supportHex stays null unless the trimmed string starts with npub1
                    // (case-sensitive, per the false flag), decodes without throwing, decodes to
                    // the Pubkey variant and yields a non-null PublicKey.
                    if (!StringsKt.startsWith(npub, "npub1", false)) {
                        supportHex = null;
                    } else {
                        Object decoded;
                        // Any Throwable from decoding is wrapped in Failure and then mapped to
                        // null, so a malformed string leaves supportHex null instead of failing
                        // composition.
                        try {
                            decoded = Nip19.Companion.fromBech32(npub).asEnum();
                        } catch (Throwable e) {
                            decoded = new Failure(e);
                        }
                        if (decoded instanceof Failure) {
                            decoded = null;
                        }
                        Nip19Enum.Pubkey pubkeyEnum;
                        if (decoded instanceof Nip19Enum.Pubkey) {
                            pubkeyEnum = (Nip19Enum.Pubkey) decoded;
                        } else {
                            pubkeyEnum = null;
                        }
                        if (pubkeyEnum != null) {
                            PublicKey publicKey = pubkeyEnum.getNpub();
                            if (publicKey != null) {
                                supportHex = publicKey.toHex();
                            } else {
                                supportHex = null;
                            }
                        } else {
                            supportHex = null;
                        }
                    }
                    // The mention handler is rebuilt when source or currentPubkey change.
                    boolean invalid = composer.changedInstance(source) | composer.changed(currentPubkey);
                    Object onMention = composer.rememberedValue();
                    if (invalid || onMention == empty) {
                        onMention = new MentionHandler(source, currentPubkey, (byte) 0);
                        composer.updateRememberedValue(onMention);
                    }
                    ValueProvider2 mentionAction = (ValueProvider2) onMention;
                    Object host;
                    // A URI syntax error is caught and becomes null. getHost can also return null
                    // for a URI without a host, and both cases end in a null mediaHost.
                    try {
                        host = new URI(StringsKt.trim((CharSequence) "https://media.example").toString()).getHost();
                    } catch (Throwable e) {
                        host = new Failure(e);
                    }
                    String hostName = (String) (host instanceof Failure ? null : host);
                    String mediaHost;
                    if (hostName != null) {
                        // Lowercasing uses Locale.ROOT so the host does not change with the device
                        // language; an empty result is treated as no host.
                        mediaHost = hostName.toLowerCase(Locale.ROOT);
                        mediaHost.getClass();
                        if (mediaHost.length() <= 0) {
                            mediaHost = null;
                        }
                    } else {
                        mediaHost = null;
                    }
                    // A missing host is passed as an empty string rather than null.
                    MenuItems.infoContent(supportHex, currentPubkey, onBack, mentionAction, mediaHost == null ? "" : mediaHost,
                            Paddings.paddingValues(root, padding), composer, 197046);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Notification avatars: inside a constrained box, lays out as many size-28 avatars as
            // fit the width, up to seven, each clickable and tagged.
            case 5: {
                GroupNotification group = (GroupNotification) first;
                NotificationItem state = (NotificationItem) second;
                Function1 onAvatarClick = (Function1) third;
                BoxWithConstraintsScope constraints = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                constraints.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(constraints) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // Number of 28dp avatars with 6dp spacing that fit the available width
                    int fitting = (int) ((ScopeReads.maxWidth(constraints) + 6.0F) / 34.0F);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                            ArrangementsKt.spacedBy(6.0F), Alignment.Companion.getTop(), composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowRoot = Modifier.Companion;
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowRoot);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
                    ProviderRegistry.ensureNode(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    composer.startReplaceGroup(419855277);
                    // Takes the first min(7, fitting) members in list order; a shorter members
                    // list simply yields fewer avatars. The loop sits in its own replace group
                    // because its iteration count can change between compositions.
                    for (String member : (List<String>) CollectionsKt.take(group.members, Math.min(7, fitting))) {
                        // The avatar URL may be missing from the map, in which case null is passed
                        // to avatar.
                        String avatarUrl = (String) state.avatars.get(member);
                        // Each position's click handler is rebuilt when the member at that
                        // position or onAvatarClick changes.
                        boolean invalid = composer.changed(onAvatarClick) | composer.changed(member);
                        Object onClick = composer.rememberedValue();
                        if (invalid || onClick == empty) {
                            onClick = new AvatarAction(onAvatarClick, member, (byte) 3);
                            composer.updateRememberedValue(onClick);
                        }
                        // The tag uses at most the first 8 characters of the member id; take
                        // returns the whole id when it is shorter.
                        Modifier avatarModifier = TestTagKt.testTag(Defaults.clickable(rowRoot, false, null, null, (ValueProvider2) onClick, 15), "notification-avatar-".concat(StringsKt.take(member, 8)));
                        String name = (String) state.names.get(member);
                        // Falls back to the same 8-character prefix when no name is known, for the
                        // formatted avatar_of string.
                        if (name == null) {
                            name = StringsKt.take(member, 8);
                        }
                        ModifierFactory.avatar(avatarUrl, avatarModifier, 28.0F,
                                Refresher.formattedStringResource(R.string.avatar_of, new Object[]{name}, composer), composer,
                                384, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Profile menu: once the profile state is no longer loading, shows a menu item and a
            // popup driven by a remembered expanded flag. While loading, it emits only an empty
            // group.
            case 6: {
                MutableState profileState = (MutableState) first;
                MutableState menuTargetState = (MutableState) second;
                Object viewModel = third;
                Transformer scope = (Transformer) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    if (!((ProfileState) profileState.getValue()).loading) {
                        composer.startReplaceGroup(-1608717532);
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            // expanded is remembered without keys, so it survives recompositions
                            // of this group but starts again as false if the group leaves and
                            // re-enters composition.
                            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                            composer.updateRememberedValue(remembered);
                        }
                        MutableState expanded = (MutableState) remembered;
                        MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, root);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
                        ProviderRegistry.ensureNode(composer);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        // onOpen and onDismiss are remembered once without keys; both capture only
                        // expanded, which is itself remembered, so rebuilding them would not
                        // change what they act on.
                        Object onOpen = composer.rememberedValue();
                        if (onOpen == empty) {
                            onOpen = new MenuBinding(expanded, (byte) 28);
                            composer.updateRememberedValue(onOpen);
                        }
                        MenuItems.menuItem((ValueProvider2) onOpen, TestTagKt.testTag(root, "profile-menu"), false, null, null,
                                CoroutineUtils.DEFAULT_ICON, composer, 1572918, 60);
                        boolean isExpanded = (Boolean) expanded.getValue();
                        Object onDismiss = composer.rememberedValue();
                        if (onDismiss == empty) {
                            onDismiss = new MenuBinding(expanded, (byte) 29);
                            composer.updateRememberedValue(onDismiss);
                        }
                        // The popup body is a composable lambda created through
                        // LambdaFactory.lambda with a fixed key. MenuContent receives the menu
                        // target state, the profile state, the third captured value and expanded.
                        SwitchWidgets.popup(isExpanded, (ValueProvider2) onDismiss, null, 0L, null, null, null, 0L, 0.0F,
                                LambdaFactory.lambda(1789449684,
                                        new MenuContent(menuTargetState, profileState, viewModel, expanded), composer),
                                composer, 48, 2044);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1607391352);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Default branch: runs the AvatarData content first, then a compact button tagged with
            // the given tag, so the button is emitted after the content in the same parent.
            default: {
                AvatarData content = (AvatarData) first;
                ValueProvider2 onClick = (ValueProvider2) second;
                String tag = (String) third;
                ClickHost host = (ClickHost) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                host.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    content.invoke(composer, 0);
                    MediaViews.compactButton(onClick, TestTagKt.testTag(root, tag), false, null, null, null,
                            ObjectMessages.label, composer, 805306368, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
