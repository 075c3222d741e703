/*
 * Compose UI for a profile screen: a follow button chosen by FollowState, a row showing a
 * shortened public key with a copy button, a full screen that wires a ProfileViewModel to a
 * scaffold, sheets and dialogs, a helper that scrolls the list to its tabs item, and a tip banner.
 * Each composable follows the same pattern. It folds the caller's changed flags and per-argument
 * checks into a dirty mask and skips its body when every argument reads unchanged. It caches
 * lambdas and method references through rememberedValue until their inputs change, and at the end
 * it registers a restart lambda built from the same arguments.
 */
package unnamed;

import android.content.Context;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.util.Iterator;

import rust.nostr.sdk.PublicKey;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Result;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.reflect.KFunction;
import kotlin.jvm.internal.Reflection;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import java.lang.Object;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.runtime.State;
import unnamed.profile.Clock;
import unnamed.profile.PlatformHelper;
import unnamed.profile.ProfileViewModel;
import unnamed.profile.ResourceFactory;

public abstract class ProfileComposablesKt {
    /**
     * Picks one of three buttons from the follow state's ordinal, each tagged "profile-follow": 0
     * gives a primary button wired to onFollow, 1 a secondary button wired to onUnfollow, and 2 a
     * secondary button that is never enabled; disabled also turns off the first two.
     */
    public static final void FollowActionButton(FollowState followState, boolean disabled, Clock onUnfollow, Clock onFollow, Composer composer, int changed) {
        composer.startRestartGroup(564850349);
        // Each argument takes a three-bit slot above bit 0: 4, 32, 256 and 2048 mark followState,
        // disabled, onUnfollow and onFollow as changed, while 2, 16, 128 and 1024 mark them as
        // unchanged.
        int dirty = changed | (composer.changed(followState.ordinal()) ? 4 : 2) | (composer.changed(disabled) ? 32 : 16)
                | (composer.changedInstance(onUnfollow) ? 256 : 128) | (composer.changedInstance(onFollow) ? 2048 : 1024);
        // Masking with 0x493 keeps bit 0 and the low bit of each slot; the result equals 1170
        // (2+16+128+1024) only when all four arguments read unchanged and bit 0 is clear, which is
        // the one case that skips the body.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "profile-follow");
            int ordinal = followState.ordinal();
            if (ordinal == 0) {
                composer.startReplaceGroup(-224910440);
                // Shifting right by 9 moves onFollow's slot down to the first-argument position,
                // so a changed onFollow (2048) becomes 4 for the button's first argument.
                MediaViews.primaryButton(onFollow, modifier, !disabled, null, null, null, null, ComposableSingletons.followContent, composer, dirty >> 9 & 0xe | 0x30000030, 504);
                composer.endReplaceGroup();
            } else if (ordinal == 1) {
                composer.startReplaceGroup(-224750139);
                // Here the shift is 6 because onUnfollow sits in the third slot: 256 >> 6 gives 4.
                MediaViews.secondaryButton(onUnfollow, modifier, !disabled, null, null, null, null, null, ComposableSingletons.unfollowContent, composer, dirty >> 6 & 0xe | 0x30000030, 504);
                composer.endReplaceGroup();
            } else if (ordinal != 2) {
                composer.startReplaceGroup(1655311584);
                composer.endReplaceGroup();
                Logger.unreachable();
                return;
            } else {
                composer.startReplaceGroup(1655322583);
                // The click handler for the inactive button is created once and kept in the slot
                // table, so recomposition reuses the same instance.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ResourceFactory((byte) 13);
                    composer.updateRememberedValue(rememberedValue);
                }
                MediaViews.secondaryButton((Clock) rememberedValue, modifier, false, null, null, null, null, null, ComposableSingletons.inactiveContent, composer, 805306806, 504);
                composer.endReplaceGroup();
            }
        } else {
            // Nothing changed, so the runtime keeps this group's previous output.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart scope gets a FollowActionButtonLambda that carries the same arguments
            // and the caller's original changed value, not the computed dirty mask.
            scope.updateScope(new FollowActionButtonLambda(followState, disabled, onUnfollow, onFollow, changed, (byte) 2));
        }
    }

    /**
     * Shows a public key in shortened form and, when the key parses, a copy button; the parse
     * result is remembered and recomputed only when str changes.
     */
    public static final void NpubCopyRow(String str, Composer composer, int changed) {
        composer.startRestartGroup(26937240);
        int dirty = changed | (composer.changed(str) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String copiedMessage = Refresher.resString(R.string.note_copied, composer);
            // A slot value of 4 means str differs from the last composition, which forces a fresh
            // parse even when a remembered value exists.
            int keyChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (keyChanged != 0 || rememberedValue == empty) {
                Object parsed;
                try {
                    // A null str throws here and is caught like any other parse failure.
                    str.getClass();
                    parsed = PublicKey.Companion.parse(str).toBech32();
                } catch (Throwable e) {
                    // Every parse failure becomes an Result.Failure wrapper, which the next step turns into
                    // null.
                    parsed = new Result.Failure(e);
                }
                // null when the key cannot be parsed
                rememberedValue = (String) (parsed instanceof Result.Failure ? null : parsed);
                composer.updateRememberedValue(rememberedValue);
            }
            // npub holds the Bech32 text, or null after a failed parse.
            String npub = (String) rememberedValue;
            Alignment.Vertical alignment = PlatformHelper.verticalCenter;
            // The row lays out its children from the start edge, centered vertically, and the
            // calls that follow emit its layout node directly.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
            int hashCodeLong = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier.Companion base = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, base);
            ComposeNodes.companion.getClass();
            composer.startReusableNode();
            // On first composition a new layout node is created; on later passes the existing node
            // is reused and only its properties are updated below.
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals and compound key hash are written before the
            // materialized modifier.
            ProviderRegistry.update(PlatformHelper.policySetter, composer, rowPolicy);
            ProviderRegistry.update(PlatformHelper.localsSetter, composer, locals);
            ProviderRegistry.update(PlatformHelper.keyHashSetter, composer, Integer.valueOf(hashCodeLong));
            ProviderRegistry.refreshKeyHash(composer);
            ProviderRegistry.update(PlatformHelper.modifierSetter, composer, materialized);
            // A parsed key keeps its first nine and last four characters around an ellipsis, so a
            // 63-character key is shown as 14 characters; a string that does not parse falls back
            // to Profile.abbreviate.
            String shown = npub != null ? StringConcat.i(StringsKt.take(npub, 9), "…", StringsKt.takeLast(npub, 4)) : Profile.Companion.abbreviate(str);
            TextStyle labelStyle = ((TextStyleHolder) composer.consume(TextStyleKeys.local)).label;
            long tint = ((DurationHolder) composer.consume(Durations.local)).tint;
            TextComposables.plainText(shown, TestTagKt.testTag(base, "profile-npub"), tint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 131064);
            // The copy button appears only for a parsed key; the else branch opens an empty group
            // under its own key so that both branches leave the slot table in a matching shape.
            if (npub != null) {
                composer.startReplaceGroup(58264538);
                // The copy action captures context, npub and the copied message, so it is rebuilt
                // whenever any of the three changes.
                boolean changedObject = composer.changedInstance(context) | composer.changed(npub) | composer.changed(copiedMessage);
                Object copyAction = composer.rememberedValue();
                if (changedObject || copyAction == empty) {
                    copyAction = new FlowActions(context, npub, copiedMessage, (byte) 19);
                    composer.updateRememberedValue(copyAction);
                }
                ButtonComposables.iconAction((Clock) copyAction, TestTagKt.testTag(SizeModifier.size(base, 32.0f), "profile-copy-npub"), false, null, null, ComposableSingletons.copyIcon, composer, 1572912, 60);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(58614342);
                composer.endReplaceGroup();
            }
            // Closes the row node opened by startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CopyRowLambda(str, changed, (byte) 5));
        }
    }

    /**
     * Hosts the full screen. It resolves a ProfileViewModel when none is carried over and collects
     * the model's feed, relations, lists, sheet and tip states. It routes their messages into one
     * shared MessageHost, then draws a scaffold plus an optional sheet, an unfollow dialog and a
     * tippers sheet.
     */
    public static final void FollowListScreen(Clock onBack, Function1 onNoteClick, Function1 onReply, Function1 onRepost, Function1 onProfileClick, Function2 onReact, Function1 onHashtagClick, Function1 onLinkClick, Clock onEditProfile, Function1 onThreadClick, Function1 onQuote, Clock onOpenLists, Function1 onSheetConfirm, Function1 onShare, ProfileViewModel profileViewModel, Composer composer, int changed) {
        // Only the first five callbacks are null-checked up front; getClass throws
        // NullPointerException for a null one before any composition work starts.
        onBack.getClass();
        onNoteClick.getClass();
        onReply.getClass();
        onRepost.getClass();
        onProfileClick.getClass();
        composer.startRestartGroup(-963282440);
        // The first ten callbacks fill the ten three-bit slots of dirty in parameter order, with
        // the higher value of each pair meaning changed.
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2) | (composer.changedInstance(onNoteClick) ? 32 : 16)
                | (composer.changedInstance(onReply) ? 256 : 128) | (composer.changedInstance(onRepost) ? 2048 : 1024)
                | (composer.changedInstance(onProfileClick) ? 16384 : 8192) | (composer.changedInstance(onReact) ? 131072 : 65536)
                | (composer.changedInstance(onHashtagClick) ? 1048576 : 524288) | (composer.changedInstance(onLinkClick) ? 8388608 : 4194304)
                | (composer.changedInstance(onEditProfile) ? 67108864 : 33554432) | (composer.changedInstance(onThreadClick) ? 536870912 : 268435456);
        // dirty1 holds the remaining four callbacks; 0x2000 presets the fifth slot, which belongs
        // to the view model, to the unchanged value.
        int dirty1 = 0x2000
                | ((composer.changedInstance(onQuote) ? 4 : 2) | (composer.changedInstance(onOpenLists) ? 32 : 16)
                | (composer.changedInstance(onSheetConfirm) ? 256 : 128) | (composer.changedInstance(onShare) ? 2048 : 1024));
        ProfileViewModel profileViewModel2;
        // The body is skipped only when every slot in both masks reads unchanged and bit 0 is
        // clear: 0x12492493 and 0x2493 keep bit 0 and the low bit of each slot, and 306783378 and
        // 9362 are those same masks with bit 0 cleared.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 0x2493) != 9362, dirty & 1)) {
            composer.startDefaults();
            int dirtyDefaults;
            // When bit 0 of the caller's flags is set and defaults are still valid, the view model
            // passed in is reused; otherwise one is obtained from the current ViewModelStoreOwner.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty1 & ~0xe000;
                profileViewModel2 = profileViewModel;
            } else {
                ViewModelStoreOwner owner = LocalViewModelStore.resolve(composer);
                // Without an owner there is no store to resolve the view model from, so
                // Checks.fail is called and the function returns.
                if (owner == null) {
                    Checks.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelProvider.Factory factory = AnimationHelper.defaultFactory(owner, composer);
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The model comes from the owner's store through its default factory, using the
                // owner's default creation extras or empty extras when the owner offers none.
                profileViewModel2 = (ProfileViewModel) ViewModelFactory.obtain(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), owner, factory, extras, composer);
                // The view model's slot is cleared from dirty1 in both branches.
                dirtyDefaults = dirty1 & ~0xe000;
            }
            composer.endDefaults();
            ProfileNotesFeed feed = profileViewModel2.feed;
            SheetController sheet = profileViewModel2.sheet;
            // Each collected State recomposes whatever reads its value when its source changes;
            // these three are read in the scaffold content and the conditions below.
            State uiState = SnapshotStateKt.collectAsState(feed.uiState, null, composer, 0, 1);
            State relationsState = SnapshotStateKt.collectAsState(profileViewModel2.feed.relations.state, null, composer, 0, 1);
            State listsState = SnapshotStateKt.collectAsState(profileViewModel2.lists.state, null, composer, 0, 1);
            String moveUpLabel = Refresher.resString(R.string.list_move_up, composer);
            String moveDownLabel = Refresher.resString(R.string.list_move_down, composer);
            Object[] objArr = new Object[0];
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = new ResourceFactory((byte) 10);
                composer.updateRememberedValue(rememberedValue);
            }
            // expanded is a saveable Boolean state with no input keys, and its factory is
            // remembered once; it is read here and handed into the list content.
            MutableState expanded = (MutableState) Refresher.saveable(objArr, (Clock) rememberedValue, composer, 48);
            Boolean expandedValue = ((Boolean) expanded.getValue()).booleanValue();
            boolean changedObject = composer.changed(expanded) | composer.changedInstance(profileViewModel2);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedObject || rememberedValue2 == empty) {
                rememberedValue2 = new RowHandler(profileViewModel2, expanded, null, (byte) 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            // RowHandler captures the view model and expanded and is rebuilt when either changes;
            // it is passed to EmptySerializers.launched together with the current expanded value.
            EmptySerializers.launched((Function2) rememberedValue2, composer, expandedValue);
            State sheetState = SnapshotStateKt.collectAsState(sheet.state, null, composer, 0, 1);
            Object[] objArr2 = new Object[0];
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new ResourceFactory((byte) 9);
                composer.updateRememberedValue(rememberedValue3);
            }
            // showSheet works like expanded: it is a saveable Boolean state, and it decides
            // whether the sheet further down is composed.
            MutableState showSheet = (MutableState) Refresher.saveable(objArr2, (Clock) rememberedValue3, composer, 48);
            Boolean showSheetValue = (Boolean) showSheet.getValue();
            boolean changedObject2 = composer.changed(showSheet) | composer.changedInstance(profileViewModel2);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedObject2 || rememberedValue4 == empty) {
                rememberedValue4 = new RowHandler(profileViewModel2, showSheet, null, (byte) 1);
                composer.updateRememberedValue(rememberedValue4);
            }
            // This follows the same pairing as above, with a RowHandler of kind 1 and the current
            // showSheet value.
            EmptySerializers.launched((Function2) rememberedValue4, composer, showSheetValue);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == empty) {
                rememberedValue5 = new MessageHost();
                composer.updateRememberedValue(rememberedValue5);
            }
            // One MessageHost, created once, takes messages from the feed, the lists and the sheet
            // as well as the view model's message stream, and the same host is passed to the
            // scaffold's snackbar content.
            MessageHost messageHost = (MessageHost) rememberedValue5;
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == empty) {
                rememberedValue6 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue6);
            }
            // tippersNote starts as null; when it holds a Note, the tippers sheet at the end of
            // the function is shown for that note.
            MutableState tippersNote = (MutableState) rememberedValue6;
            UserMessage feedMessage = ((ProfileUiState) uiState.getValue()).message;
            ProfileNotesFeed unmuteTarget = profileViewModel2.feed;
            boolean changedObject3 = composer.changedInstance(unmuteTarget);
            Object rememberedValue7 = composer.rememberedValue();
            if (changedObject3 || rememberedValue7 == empty) {
                // A bound reference to feed.unmute serves as the action for feed messages and is
                // rebuilt only when the feed instance changes.
                rememberedValue7 = new UnaryMethodRef(1, unmuteTarget, ProfileNotesFeed.class, "unmute", "unmute(Ljava/lang/String;)V", 0, (byte) 29);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function1 unmute = (Function1) (KFunction) rememberedValue7;
            ProfileNotesFeed clearTarget = profileViewModel2.feed;
            boolean changedObject4 = composer.changedInstance(clearTarget);
            Object rememberedValue8 = composer.rememberedValue();
            if (changedObject4 || rememberedValue8 == empty) {
                // Each showMessage call gets a clearMessage reference bound to the owner of that
                // message: the feed, the lists or the sheet.
                rememberedValue8 = new NullaryMethodRef(0, clearTarget, ProfileNotesFeed.class, "clearMessage", "clearMessage()V", 0, (byte) 25);
                composer.updateRememberedValue(rememberedValue8);
            }
            ProgressSpinnerHelper.showMessage(feedMessage, messageHost, unmute, (Clock) (KFunction) rememberedValue8, composer, 48);
            UserMessage listsMessage = ((ListsState) listsState.getValue()).message;
            Object rememberedValue9 = composer.rememberedValue();
            if (rememberedValue9 == empty) {
                // The lists and sheet messages use fixed MessageActions instances, created once
                // because they capture nothing from this composition.
                rememberedValue9 = new MessageActions((byte) 23);
                composer.updateRememberedValue(rememberedValue9);
            }
            Function1 listsAction = (Function1) rememberedValue9;
            ListsController lists = profileViewModel2.lists;
            boolean changedObject5 = composer.changedInstance(lists);
            Object rememberedValue10 = composer.rememberedValue();
            if (changedObject5 || rememberedValue10 == empty) {
                rememberedValue10 = new NullaryMethodRef(0, lists, ListsController.class, "clearMessage", "clearMessage()V", 0, (byte) 26);
                composer.updateRememberedValue(rememberedValue10);
            }
            ProgressSpinnerHelper.showMessage(listsMessage, messageHost, listsAction, (Clock) (KFunction) rememberedValue10, composer, 432);
            UserMessage sheetMessage = ((SheetUiState) sheetState.getValue()).message;
            Object rememberedValue11 = composer.rememberedValue();
            if (rememberedValue11 == empty) {
                rememberedValue11 = new MessageActions((byte) 26);
                composer.updateRememberedValue(rememberedValue11);
            }
            Function1 sheetAction = (Function1) rememberedValue11;
            SheetController sheetTarget = profileViewModel2.sheet;
            boolean changedObject6 = composer.changedInstance(sheetTarget);
            Object rememberedValue12 = composer.rememberedValue();
            if (changedObject6 || rememberedValue12 == empty) {
                rememberedValue12 = new NullaryMethodRef(0, sheetTarget, SheetController.class, "clearMessage", "clearMessage()V", 0, (byte) 27);
                composer.updateRememberedValue(rememberedValue12);
            }
            ProgressSpinnerHelper.showMessage(sheetMessage, messageHost, sheetAction, (Clock) (KFunction) rememberedValue12, composer, 432);
            ButtonComposables.messageEffect(profileViewModel2.messages, messageHost, composer, 48);
            // tipsReceived is collected here and read inside the list content; tipArrived is the
            // text that TipArrivedEffect receives along with the host.
            State tipsReceived = SnapshotStateKt.collectAsState(profileViewModel2.tipWatcher.received, null, composer, 0, 1);
            String tipArrived = Refresher.resString(R.string.tip_arrived, composer);
            boolean changedObject7 = composer.changedInstance(profileViewModel2) | composer.changed(tipArrived);
            Object rememberedValue13 = composer.rememberedValue();
            if (changedObject7 || rememberedValue13 == empty) {
                rememberedValue13 = new TipArrivedEffect(profileViewModel2, messageHost, tipArrived, null, (byte) 10);
                composer.updateRememberedValue(rememberedValue13);
            }
            // The key is Unit, so it is the same on every composition, although the effect lambda
            // itself is still rebuilt when the view model or the text changes.
            EmptySerializers.launched((Function2) rememberedValue13, composer, Unit.INSTANCE);
            boolean changedObject8 = composer.changedInstance(profileViewModel2);
            Object rememberedValue14 = composer.rememberedValue();
            if (changedObject8 || rememberedValue14 == empty) {
                rememberedValue14 = new ViewModelEffects(profileViewModel2, (byte) 5);
                composer.updateRememberedValue(rememberedValue14);
            }
            AnimationHelper.lifecycleEffect(null, (Function1) rememberedValue14, composer, 6);
            TopBarScroll scroll = DataSourceBase.rememberScroll(composer);
            // The scaffold's modifier links the remembered top-bar scroll connection into nested
            // scrolling. The top bar, snackbar and content are composable lambdas remembered under
            // fixed keys, and the content receives most of the callbacks plus expanded, listsState
            // and tippersNote.
            DataSourceBase.screenScaffold(NestedScrollModifierKt.nestedScroll(Modifier.Companion, scroll.connection, null), ComposableLambdaKt.rememberComposableLambda(1661808820, true, new TopBarContent(scroll, uiState, onBack, showSheet, profileViewModel2, (byte) 6), composer, 54),
                    null, ComposableLambdaKt.rememberComposableLambda(961742450, true, new SnackbarContent(messageHost, uiState, (byte) 1), composer, 54), null, 0, 0L, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-1759417463, true, new FollowListContent(uiState, onShare, onEditProfile, onLinkClick, tipsReceived, profileViewModel2, relationsState, onProfileClick, onRepost, onNoteClick, expanded, onReply, onThreadClick, onReact, onHashtagClick, onOpenLists, listsState, moveUpLabel, moveDownLabel, onQuote,
                    tippersNote), composer, 54), composer, 805309488, 500);
            TagUtils.overlay(profileViewModel2.dialogs, composer, 0);
            if ((Boolean) showSheet.getValue()) {
                composer.startReplaceGroup(1842658236);
                // Mask 0x380 reads onSheetConfirm's slot in dirty1, where 256 means changed, so
                // the confirm lambda is rebuilt when that callback, showSheet or uiState changes.
                boolean changedConfirm = composer.changed(showSheet) | (dirtyDefaults & 0x380) == 256 | composer.changed(uiState);
                Object rememberedValue15 = composer.rememberedValue();
                if (changedConfirm || rememberedValue15 == empty) {
                    rememberedValue15 = new SheetConfirmLambda(onSheetConfirm, showSheet, uiState, (byte) 1);
                    composer.updateRememberedValue(rememberedValue15);
                }
                Clock onConfirm = (Clock) rememberedValue15;
                boolean changedDismiss = composer.changed(showSheet);
                Object rememberedValue16 = composer.rememberedValue();
                if (changedDismiss || rememberedValue16 == empty) {
                    // The dismiss lambda captures only showSheet.
                    rememberedValue16 = new SheetDismissLambda(showSheet, (byte) 0);
                    composer.updateRememberedValue(rememberedValue16);
                }
                DelayUtils.sheet(sheet, onConfirm, (Clock) rememberedValue16, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1842856202);
                composer.endReplaceGroup();
            }
            // When the feed state asks for unfollow confirmation, a dialog is shown; its dismiss
            // action is a reference to feed.dismissUnfollow and its two buttons are
            // UnfollowDialogButtons of kinds 1 and 0.
            if (((ProfileUiState) uiState.getValue()).confirmUnfollow) {
                composer.startReplaceGroup(1842914854);
                ProfileNotesFeed dismissTarget = profileViewModel2.feed;
                boolean changedObject9 = composer.changedInstance(dismissTarget);
                Object rememberedValue17 = composer.rememberedValue();
                if (changedObject9 || rememberedValue17 == empty) {
                    FeedMethodRef dismissUnfollow = new FeedMethodRef(0, dismissTarget, ProfileNotesFeed.class, "dismissUnfollow", "dismissUnfollow()V", 0, (byte) 1);
                    composer.updateRememberedValue(dismissUnfollow);
                    rememberedValue17 = dismissUnfollow;
                }
                TagUtils.confirmDialog((Clock) (KFunction) rememberedValue17, ComposableLambdaKt.rememberComposableLambda(751175470, true, new UnfollowDialogButtons(profileViewModel2, (byte) 1), composer, 54), null,
                        ComposableLambdaKt.rememberComposableLambda(733887920, true, new UnfollowDialogButtons(profileViewModel2, (byte) 0), composer, 54), ComposableLambdaKt.rememberComposableLambda(716600370, true, new ComposeContentLambda(uiState, (byte) 13), composer, 54), null,
                        null, 0L, 0L, 0L, 0L, null, composer, 199728, 16340);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1843447434);
                composer.endReplaceGroup();
            }
            Note note2 = (Note) tippersNote.getValue();
            // Both branches open a replace group under different keys and share the single
            // endReplaceGroup below.
            if (note2 == null) {
                composer.startReplaceGroup(1843467149);
            } else {
                composer.startReplaceGroup(1843467150);
                TipService tips = profileViewModel2.tips;
                boolean changedObject10 = composer.changedInstance(tips);
                Object rememberedValue18 = composer.rememberedValue();
                if (changedObject10 || rememberedValue18 == empty) {
                    // The suspend reference to tips.tippers takes the Note and a continuation, and
                    // it is rebuilt only when the TipService instance changes.
                    SuspendMethodRef tippers = new SuspendMethodRef(2, tips, TipService.class, "tippers",
                            "tippers(Lcom/melneno/nostr/model/Note;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, (byte) 15);
                    composer.updateRememberedValue(tippers);
                    rememberedValue18 = tippers;
                }
                Function2 loadTippers = (Function2) (KFunction) rememberedValue18;
                Object rememberedValue19 = composer.rememberedValue();
                if (rememberedValue19 == empty) {
                    // StateResetLambda holds tippersNote, is created once, and becomes the third
                    // argument to TipperSheets.show.
                    rememberedValue19 = new StateResetLambda(tippersNote, (byte) 27);
                    composer.updateRememberedValue(rememberedValue19);
                }
                TipperSheets.show(note2, loadTippers, (Clock) rememberedValue19, composer, 384);
            }
            composer.endReplaceGroup();
        } else {
            // On a skip, the view model passed in is carried unchanged into the restart lambda.
            composer.skipToGroupEnd();
            profileViewModel2 = profileViewModel;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda carries profileViewModel2, so the model resolved here is the one
            // a restart receives as its argument.
            scope.updateScope(new FollowListScreenLambda(onBack, onNoteClick, onReply, onRepost, onProfileClick, onReact, onHashtagClick, onLinkClick, onEditProfile, onThreadClick, onQuote, onOpenLists, onSheetConfirm, onShare, profileViewModel2, changed));
        }
    }

    /**
     * Searches the items currently in the list layout for the first one keyed "profile-tabs", and
     * launches a ScrollTask in scope only if that item is found with an offset of 0 or less. For
     * example, an offset of -120 or 0 launches the task, while an offset of 40, or an item missing
     * from the layout, does nothing.
     */
    public static final void ScrollToProfileTabs(ListScrollState scrollState, CoroutineScope scope) {
        Object candidate;
        Iterator it = scrollState.layout().items.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            if (((ItemInfo) candidate).key.equals("profile-tabs")) {
                break;
            }
        }
        ItemInfo item = (ItemInfo) candidate;
        if (item != null && item.offset <= 0) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollTask(scrollState, item, null, (byte) 10));
        }
    }

    /**
     * Shows a button tagged "profile-tip" whose semantics are built from pending and the pending
     * label, and whose content also depends on pending.
     */
    public static final void TipPendingBanner(boolean pending, Clock onClick, Composer composer, int changed) {
        composer.startRestartGroup(-1905602162);
        int dirty = (composer.changed(pending) ? 4 : 2) | changed | (composer.changedInstance(onClick) ? 32 : 16);
        // 0x13 keeps bit 0 and the low bit of both slots; 18 is 2 plus 16, meaning both arguments
        // are unchanged.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            String pendingLabel = Refresher.resString(R.string.note_tip_pending, composer);
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "profile-tip");
            // The semantics lambda is rebuilt when pending's slot reads 4 or when the label text
            // changes.
            boolean changedLabel = (dirty & 0xe) == 4 | composer.changed(pendingLabel);
            Object rememberedValue = composer.rememberedValue();
            if (changedLabel || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SemanticsLambda(pending, pendingLabel, (byte) 2);
                composer.updateRememberedValue(rememberedValue);
            }
            // dirty >> 3 & 0xe moves onClick's slot to the first position, so a changed onClick
            // (32) becomes 4.
            ButtonComposables.contentAction(onClick, SemanticsModifierKt.semantics(modifier, false, (Function1) rememberedValue), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(909644557, true, new TipButtonContent((byte) 2, pending), composer, 54), composer,
                    dirty >> 3 & 0xe | 0xc00000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TipBannerLambda(pending, onClick, changed, (byte) 1));
        }
    }
}
