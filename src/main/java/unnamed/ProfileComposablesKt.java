package unnamed;

import android.content.Context;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.util.Iterator;

import rust.nostr.sdk.PublicKey;

/**
 * Composable helpers for the profile screen. Each function opens a group, composes only when its
 * change bits require it, then registers a restart block with the original arguments.
 */
public abstract class ProfileComposablesKt {
    public static final void FollowActionButton(FollowState followState, boolean disabled, Clock onUnfollow, Clock onFollow, ft1 composer, int changed) {
        composer.b0(564850349);
        // Each argument adds a pair of bits: 4 or 2, 32 or 16, 256 or 128, 2048 or 1024, for
        // followState, disabled, onUnfollow and onFollow.
        int dirty = changed | (composer.d(followState.ordinal()) ? 4 : 2) | (composer.g(disabled) ? 32 : 16)
                | (composer.h(onUnfollow) ? 256 : 128) | (composer.h(onFollow) ? 2048 : 1024);
        // 0x493 masks bit 0 plus the low bit of each pair, and 1170 is 2+16+128+1024. The second
        // argument is false only when all four pairs hold their low value and bit 0 is clear.
        if (com.melneno.app.R(dirty & 1, (dirty & 0x493) != 1170)) {
            ModifierChain2 modifier = Comparisons.tagged(Sizes.base, "profile-follow");
            int ordinal = followState.ordinal();
            // Ordinal 0 shows the follow button, 1 the unfollow button and 2 a button whose
            // enabled flag is always false.
            if (ordinal == 0) {
                composer.a0(-224910440);
                // Shifting right by 9 moves onFollow's pair (1024/2048) into bits 1-2 (2/4), since
                // onFollow is primaryButton's first argument.
                MediaViews.primaryButton(onFollow, modifier, !disabled, null, null, null, null, ComposableSingletons.followContent, composer, dirty >> 9 & 0xe | 0x30000030, 504);
                composer.p(false);
            } else if (ordinal == 1) {
                composer.a0(-224750139);
                // Shifting right by 6 moves onUnfollow's pair (128/256) into the first slot (2/4).
                MediaViews.secondaryButton(onUnfollow, modifier, !disabled, null, null, null, null, null, ComposableSingletons.unfollowContent, composer, dirty >> 6 & 0xe | 0x30000030, 504);
                composer.p(false);
            } else if (ordinal != 2) {
                composer.a0(1655311584);
                composer.p(false);
                Logger.unreachable();
                return;
            } else {
                composer.a0(1655322583);
                Object rememberedValue = composer.O();
                // The click lambda is built once and then reused from the slot.
                if (rememberedValue == EmptyMarker.empty) {
                    rememberedValue = new ResourceFactory((byte) 13);
                    composer.k0(rememberedValue);
                }
                MediaViews.secondaryButton((Clock) rememberedValue, modifier, false, null, null, null, null, null, ComposableSingletons.inactiveContent, composer, 805306806, 504);
                composer.p(false);
            }
        } else {
            composer.U();
        }
        // The restart block gets `changed`, not `dirty`, so a rerun recomputes the bits from fresh
        // comparisons.
        ScopeUpdater scope = composer.t();
        if (scope != null) {
            scope.block = new FollowActionButtonLambda(followState, disabled, onUnfollow, onFollow, changed, (byte) 2);
        }
    }

    public static final void ProgressSpinner(int changed, ft1 composer) {
        composer.b0(-1765473461);
        // With no input other than `changed`, the body is skipped only when `changed` is 0.
        if (com.melneno.app.R(changed & 1, changed != 0)) {
            ModifierChain2 modifier = SizeModifiers.T(Modifiers.fullWidth, 16.0f);
            Measure policy = BoxLayouts.boxPolicy(PlatformHelper.centerAlignment, false);
            // This hash is written through keyHashSetter below.
            int hashCodeLong = Long.hashCode(composer.T);
            ContextHolder locals = composer.l();
            ModifierChain2 materialized = Defaults.materialized(composer, modifier);
            ComposeNodes.companion.getClass();
            composer.d0();
            if (composer.S) {
                composer.k(NodeFactories.factory);
            } else {
                composer.n0();
            }
            // Setters run in a fixed order: policy, locals, key hash, refresh, then the modifier.
            ProviderRegistry.update(PlatformHelper.policySetter, composer, policy);
            ProviderRegistry.update(PlatformHelper.localsSetter, composer, locals);
            ProviderRegistry.update(PlatformHelper.keyHashSetter, composer, Integer.valueOf(hashCodeLong));
            ProviderRegistry.refreshKeyHash(composer);
            ProviderRegistry.update(PlatformHelper.modifierSetter, composer, materialized);
            // A 24-unit spinner sits centred in a full-width box built with 16.0f.
            ProgressIndicators.spinner(Modifiers.sized(Sizes.base, 24.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
            composer.p(true);
        } else {
            composer.U();
        }
        ScopeUpdater scope = composer.t();
        if (scope != null) {
            // The restart block needs only `changed` because there are no other inputs.
            scope.block = new FunctionDispatcher(changed);
        }
    }

    public static final void NpubCopyRow(String str, ft1 composer, int changed) {
        composer.b0(26937240);
        // str contributes 4 or 2 in bits 1-2.
        int dirty = changed | (composer.f(str) ? 4 : 2);
        if (com.melneno.app.R(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.j(ContextKeys.context);
            String copiedMessage = Refresher.resString(R.string.note_copied, composer);
            // Only str's pair equal to 4 forces the remembered npub to be recomputed.
            int keyChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedValue = composer.O();
            r00 empty = EmptyMarker.empty;
            // The key is parsed again only when str's bits say so or nothing is remembered yet.
            // Otherwise the cached result is reused.
            if (keyChanged != 0 || rememberedValue == empty) {
                Object parsed;
                try {
                    // A null str throws here inside the try, so it ends up as a null npub like any
                    // unparseable key.
                    str.getClass();
                    parsed = PublicKey.Companion.parse(str).toBech32();
                } catch (Throwable e) {
                    // Every parse failure becomes an ns4 wrapper, which the next step turns into
                    // null.
                    parsed = new ns4(e);
                }
                // null when the key cannot be parsed
                rememberedValue = (String) (parsed instanceof ns4 ? null : parsed);
                composer.k0(rememberedValue);
            }
            String npub = (String) rememberedValue;
            VerticalAlignment alignment = PlatformHelper.verticalCenter;
            hu4 rowPolicy = RowLayouts.rowPolicy(Arrangements.start, alignment, composer, 48);
            int hashCodeLong = Long.hashCode(composer.T);
            ContextHolder locals = composer.l();
            Sizes base = Sizes.base;
            ModifierChain2 materialized = Defaults.materialized(composer, base);
            ComposeNodes.companion.getClass();
            composer.d0();
            if (composer.S) {
                composer.k(NodeFactories.factory);
            } else {
                composer.n0();
            }
            ProviderRegistry.update(PlatformHelper.policySetter, composer, rowPolicy);
            ProviderRegistry.update(PlatformHelper.localsSetter, composer, locals);
            ProviderRegistry.update(PlatformHelper.keyHashSetter, composer, Integer.valueOf(hashCodeLong));
            ProviderRegistry.refreshKeyHash(composer);
            ProviderRegistry.update(PlatformHelper.modifierSetter, composer, materialized);
            // A parsed key shows 9 leading and 4 trailing characters joined by an ellipsis.
            // Otherwise the raw input goes to abbreviate.
            String shown = npub != null ? StringConcat.i(StringUtils.head(9, npub), "…", StringUtils.tail(4, npub)) : Profile.Companion.abbreviate(str);
            TextStyleSpec labelStyle = ((TextStyleHolder) composer.j(TextStyleKeys.local)).label;
            long tint = ((DurationHolder) composer.j(Durations.local)).tint;
            TextComposables.plainText(shown, Comparisons.tagged(base, "profile-npub"), tint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 131064);
            // The copy button exists only for a parsed key, so an unparseable one is shown but
            // cannot be copied.
            if (npub != null) {
                composer.a0(58264538);
                // The copy action is rebuilt whenever the context, npub or confirmation message
                // differs.
                boolean changedObject = composer.h(context) | composer.f(npub) | composer.f(copiedMessage);
                Object copyAction = composer.O();
                if (changedObject || copyAction == empty) {
                    copyAction = new FlowActions(context, npub, copiedMessage, (byte) 19);
                    composer.k0(copyAction);
                }
                ButtonComposables.iconAction((Clock) copyAction, Comparisons.tagged(Modifiers.sized(base, 32.0f), "profile-copy-npub"), false, null, null, ComposableSingletons.copyIcon, composer, 1572912, 60);
                composer.p(false);
            } else {
                // The group keys differ per branch so the slot layout of the two cases never
                // mixes.
                composer.a0(58614342);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.U();
        }
        ScopeUpdater scope = composer.t();
        if (scope != null) {
            scope.block = new CopyRowLambda(str, changed, (byte) 5);
        }
    }

    public static final void FollowListScreen(Clock onBack, vr1 onNoteClick, vr1 onReply, vr1 onRepost, vr1 onProfileClick, js1 onReact, vr1 onHashtagClick, vr1 onLinkClick, Clock onEditProfile, vr1 onThreadClick, vr1 onQuote, Clock onOpenLists, vr1 onSheetConfirm, vr1 onShare, ProfileViewModel profileViewModel, ft1 composer, int changed) {
        // Only the first five callbacks are checked for null up front.
        onBack.getClass();
        onNoteClick.getClass();
        onReply.getClass();
        onRepost.getClass();
        onProfileClick.getClass();
        composer.b0(-963282440);
        // Ten callbacks fill ten bit pairs, up to 268435456/536870912 for onThreadClick in bits
        // 28-29.
        int dirty = changed | (composer.h(onBack) ? 4 : 2) | (composer.h(onNoteClick) ? 32 : 16)
                | (composer.h(onReply) ? 256 : 128) | (composer.h(onRepost) ? 2048 : 1024)
                | (composer.h(onProfileClick) ? 16384 : 8192) | (composer.h(onReact) ? 131072 : 65536)
                | (composer.h(onHashtagClick) ? 1048576 : 524288) | (composer.h(onLinkClick) ? 8388608 : 4194304)
                | (composer.h(onEditProfile) ? 67108864 : 33554432) | (composer.h(onThreadClick) ? 536870912 : 268435456);
        // 0x2000 (8192) is preset as the low value of the fifth pair, which belongs to
        // profileViewModel.
        int dirty1 = 0x2000
                | ((composer.h(onQuote) ? 4 : 2) | (composer.h(onOpenLists) ? 32 : 16)
                | (composer.h(onSheetConfirm) ? 256 : 128) | (composer.h(onShare) ? 2048 : 1024));
        ProfileViewModel profileViewModel2;
        // 306783378 is 0x12492492 and 9362 is 0x2492, the low bit of every pair in each word. The
        // body is skipped only when all pairs are low and bit 0 is clear.
        if (com.melneno.app.R(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x2493) != 9362)) {
            composer.W();
            int dirtyDefaults;
            // When bit 0 of `changed` is set and A() is false, the passed-in view model is kept.
            // Otherwise one is resolved from the local ViewModelStore owner.
            if ((changed & 1) != 0 && !composer.A()) {
                composer.U();
                // Clears bits 13-15, profileViewModel's slot, in the second word.
                dirtyDefaults = dirty1 & ~0xe000;
                profileViewModel2 = profileViewModel;
            } else {
                ViewModelHolder owner = LocalViewModelStore.resolve(composer);
                if (owner == null) {
                    // Without a store owner this fails and returns, leaving no restart block.
                    Checks.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelOwner factory = AnimationHelper.defaultFactory(owner, composer);
                // Default extras come from the owner only when it provides them. Otherwise an
                // empty store is used.
                ViewModelStoreHolder extras = owner instanceof ViewModelStoreProvider ? ((ViewModelStoreProvider) owner).defaultExtras() : EmptyViewModelStore.instance;
                profileViewModel2 = (ProfileViewModel) ViewModelFactory.obtain(cp4.a(ProfileViewModel.class), owner, factory, extras, composer);
                dirtyDefaults = dirty1 & ~0xe000;
            }
            composer.q();
            ProfileNotesFeed feed = profileViewModel2.feed;
            SheetController sheet = profileViewModel2.sheet;
            a53 uiState = Coroutines.observe(feed.uiState, composer);
            a53 relationsState = Coroutines.observe(profileViewModel2.feed.relations.state, composer);
            a53 listsState = Coroutines.observe(profileViewModel2.lists.state, composer);
            String moveUpLabel = Refresher.resString(R.string.list_move_up, composer);
            String moveDownLabel = Refresher.resString(R.string.list_move_down, composer);
            Object[] objArr = new Object[0];
            Object rememberedValue = composer.O();
            r00 empty = EmptyMarker.empty;
            if (rememberedValue == empty) {
                rememberedValue = new ResourceFactory((byte) 10);
                composer.k0(rememberedValue);
            }
            // `expanded` is created through Refresher.saveable with a factory built once, not
            // through a plain remembered state.
            a53 expanded = (a53) Refresher.saveable(objArr, (Clock) rememberedValue, composer, 48);
            Boolean expandedValue = ((Boolean) expanded.getValue()).booleanValue();
            // The handler is rebuilt when the state object or view model changes, and launched
            // keyed by the current boolean.
            boolean changedObject = composer.f(expanded) | composer.h(profileViewModel2);
            Object rememberedValue2 = composer.O();
            if (changedObject || rememberedValue2 == empty) {
                rememberedValue2 = new RowHandler(profileViewModel2, expanded, null, (byte) 0);
                composer.k0(rememberedValue2);
            }
            EmptySerializers.launched((js1) rememberedValue2, composer, expandedValue);
            ViewState sheetState = Coroutines.observe(sheet.state, composer);
            Object[] objArr2 = new Object[0];
            Object rememberedValue3 = composer.O();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new ResourceFactory((byte) 9);
                composer.k0(rememberedValue3);
            }
            a53 showSheet = (a53) Refresher.saveable(objArr2, (Clock) rememberedValue3, composer, 48);
            Boolean showSheetValue = (Boolean) showSheet.getValue();
            boolean changedObject2 = composer.f(showSheet) | composer.h(profileViewModel2);
            Object rememberedValue4 = composer.O();
            if (changedObject2 || rememberedValue4 == empty) {
                rememberedValue4 = new RowHandler(profileViewModel2, showSheet, null, (byte) 1);
                composer.k0(rememberedValue4);
            }
            EmptySerializers.launched((js1) rememberedValue4, composer, showSheetValue);
            Object rememberedValue5 = composer.O();
            if (rememberedValue5 == empty) {
                // One message host is shared by the feed, lists and sheet messages, the view
                // model's message stream and the tip effect.
                rememberedValue5 = new MessageHost();
                composer.k0(rememberedValue5);
            }
            MessageHost messageHost = (MessageHost) rememberedValue5;
            Object rememberedValue6 = composer.O();
            if (rememberedValue6 == empty) {
                // A non-null note here opens the tippers sheet further down. It starts as null.
                rememberedValue6 = Assertions.stateOf(null);
                composer.k0(rememberedValue6);
            }
            a53 tippersNote = (a53) rememberedValue6;
            UserMessage feedMessage = ((ProfileUiState) uiState.getValue()).message;
            ProfileNotesFeed unmuteTarget = profileViewModel2.feed;
            boolean changedObject3 = composer.h(unmuteTarget);
            Object rememberedValue7 = composer.O();
            if (changedObject3 || rememberedValue7 == empty) {
                // Method references are rebuilt when the feed instance changes, so they always
                // target the current view model's feed.
                rememberedValue7 = new UnaryMethodRef(1, unmuteTarget, ProfileNotesFeed.class, "unmute", "unmute(Ljava/lang/String;)V", 0, (byte) 29);
                composer.k0(rememberedValue7);
            }
            vr1 unmute = (vr1) (us1) rememberedValue7;
            ProfileNotesFeed clearTarget = profileViewModel2.feed;
            boolean changedObject4 = composer.h(clearTarget);
            Object rememberedValue8 = composer.O();
            if (changedObject4 || rememberedValue8 == empty) {
                rememberedValue8 = new NullaryMethodRef(0, clearTarget, ProfileNotesFeed.class, "clearMessage", "clearMessage()V", 0, (byte) 25);
                composer.k0(rememberedValue8);
            }
            ProgressSpinnerHelper.showMessage(feedMessage, messageHost, unmute, (Clock) (us1) rememberedValue8, composer, 48);
            UserMessage listsMessage = ((ListsState) listsState.getValue()).message;
            Object rememberedValue9 = composer.O();
            if (rememberedValue9 == empty) {
                rememberedValue9 = new MessageActions((byte) 23);
                composer.k0(rememberedValue9);
            }
            vr1 listsAction = (vr1) rememberedValue9;
            ListsController lists = profileViewModel2.lists;
            boolean changedObject5 = composer.h(lists);
            Object rememberedValue10 = composer.O();
            if (changedObject5 || rememberedValue10 == empty) {
                rememberedValue10 = new NullaryMethodRef(0, lists, ListsController.class, "clearMessage", "clearMessage()V", 0, (byte) 26);
                composer.k0(rememberedValue10);
            }
            ProgressSpinnerHelper.showMessage(listsMessage, messageHost, listsAction, (Clock) (us1) rememberedValue10, composer, 432);
            UserMessage sheetMessage = ((SheetUiState) sheetState.getValue()).message;
            Object rememberedValue11 = composer.O();
            if (rememberedValue11 == empty) {
                rememberedValue11 = new MessageActions((byte) 26);
                composer.k0(rememberedValue11);
            }
            vr1 sheetAction = (vr1) rememberedValue11;
            SheetController sheetTarget = profileViewModel2.sheet;
            boolean changedObject6 = composer.h(sheetTarget);
            Object rememberedValue12 = composer.O();
            if (changedObject6 || rememberedValue12 == empty) {
                rememberedValue12 = new NullaryMethodRef(0, sheetTarget, SheetController.class, "clearMessage", "clearMessage()V", 0, (byte) 27);
                composer.k0(rememberedValue12);
            }
            ProgressSpinnerHelper.showMessage(sheetMessage, messageHost, sheetAction, (Clock) (us1) rememberedValue12, composer, 432);
            ButtonComposables.messageEffect(profileViewModel2.messages, messageHost, composer, 48);
            a53 tipsReceived = Coroutines.observe(profileViewModel2.tipWatcher.received, composer);
            String tipArrived = Refresher.resString(R.string.tip_arrived, composer);
            boolean changedObject7 = composer.h(profileViewModel2) | composer.f(tipArrived);
            Object rememberedValue13 = composer.O();
            if (changedObject7 || rememberedValue13 == empty) {
                rememberedValue13 = new TipArrivedEffect(profileViewModel2, messageHost, tipArrived, null, (byte) 10);
                composer.k0(rememberedValue13);
            }
            // The key is the constant h66.a. A new view model or label rebuilds the remembered
            // block but does not change the key.
            EmptySerializers.launched((js1) rememberedValue13, composer, h66.a);
            boolean changedObject8 = composer.h(profileViewModel2);
            Object rememberedValue14 = composer.O();
            if (changedObject8 || rememberedValue14 == empty) {
                rememberedValue14 = new ViewModelEffects(profileViewModel2, (byte) 5);
                composer.k0(rememberedValue14);
            }
            AnimationHelper.lifecycleEffect(null, (vr1) rememberedValue14, composer, 6);
            TopBarScroll scroll = DataSourceBase.rememberScroll(composer);
            DataSourceBase.screenScaffold(CoroutineLauncher.nested(Sizes.base, scroll.connection, null), ComposeLambdas.lambda(1661808820, new TopBarContent(scroll, uiState, onBack, showSheet, profileViewModel2, (byte) 6), composer),
                    null, ComposeLambdas.lambda(961742450, new SnackbarContent(messageHost, uiState, (byte) 1), composer), null, 0, 0L, 0L, null,
                    ComposeLambdas.lambda(-1759417463,
                    new FollowListContent(uiState, onShare, onEditProfile, onLinkClick, tipsReceived, profileViewModel2, relationsState, onProfileClick, onRepost, onNoteClick, expanded, onReply, onThreadClick, onReact, onHashtagClick, onOpenLists, listsState, moveUpLabel, moveDownLabel, onQuote,
                    tippersNote), composer), composer, 805309488, 500);
            TagUtils.overlay(profileViewModel2.dialogs, composer, 0);
            // The sheet is composed only while showSheet holds true.
            if ((Boolean) showSheet.getValue()) {
                composer.a0(1842658236);
                // (dirtyDefaults & 0x380) == 256 tests onSheetConfirm's pair (128/256, the third
                // pair of the second word).
                boolean changedConfirm = composer.f(showSheet) | (dirtyDefaults & 0x380) == 256 | composer.f(uiState);
                Object rememberedValue15 = composer.O();
                if (changedConfirm || rememberedValue15 == empty) {
                    rememberedValue15 = new SheetConfirmLambda(onSheetConfirm, showSheet, uiState, (byte) 1);
                    composer.k0(rememberedValue15);
                }
                Clock onConfirm = (Clock) rememberedValue15;
                boolean changedDismiss = composer.f(showSheet);
                Object rememberedValue16 = composer.O();
                if (changedDismiss || rememberedValue16 == empty) {
                    rememberedValue16 = new SheetDismissLambda(showSheet, (byte) 0);
                    composer.k0(rememberedValue16);
                }
                DelayUtils.sheet(sheet, onConfirm, (Clock) rememberedValue16, composer, 0);
                composer.p(false);
            } else {
                composer.a0(1842856202);
                composer.p(false);
            }
            // The unfollow confirmation appears while uiState.confirmUnfollow is set. Dismissing
            // it calls feed.dismissUnfollow.
            if (((ProfileUiState) uiState.getValue()).confirmUnfollow) {
                composer.a0(1842914854);
                ProfileNotesFeed dismissTarget = profileViewModel2.feed;
                boolean changedObject9 = composer.h(dismissTarget);
                Object rememberedValue17 = composer.O();
                if (changedObject9 || rememberedValue17 == empty) {
                    FeedMethodRef dismissUnfollow = new FeedMethodRef(0, dismissTarget, ProfileNotesFeed.class, "dismissUnfollow", "dismissUnfollow()V", 0, (byte) 1);
                    composer.k0(dismissUnfollow);
                    rememberedValue17 = dismissUnfollow;
                }
                TagUtils.confirmDialog((Clock) (us1) rememberedValue17, ComposeLambdas.lambda(751175470, new UnfollowDialogButtons(profileViewModel2, (byte) 1), composer), null,
                        ComposeLambdas.lambda(733887920, new UnfollowDialogButtons(profileViewModel2, (byte) 0), composer), ComposeLambdas.lambda(716600370, new ComposeContentLambda(uiState, (byte) 13), composer), null,
                        null, 0L, 0L, 0L, 0L, null, composer, 199728, 16340);
                composer.p(false);
            } else {
                composer.a0(1843447434);
                composer.p(false);
            }
            Note note2 = (Note) tippersNote.getValue();
            // The two branches use group keys one apart and share the single close after the if.
            if (note2 == null) {
                composer.a0(1843467149);
            } else {
                composer.a0(1843467150);
                TipService tips = profileViewModel2.tips;
                boolean changedObject10 = composer.h(tips);
                Object rememberedValue18 = composer.O();
                if (changedObject10 || rememberedValue18 == empty) {
                    // The loader is bound to the current TipService and rebuilt when `tips`
                    // changes.
                    SuspendMethodRef tippers = new SuspendMethodRef(2, tips, TipService.class, "tippers",
                            "tippers(Lcom/melneno/nostr/model/Note;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, (byte) 15);
                    composer.k0(tippers);
                    rememberedValue18 = tippers;
                }
                js1 loadTippers = (js1) (us1) rememberedValue18;
                Object rememberedValue19 = composer.O();
                if (rememberedValue19 == empty) {
                    rememberedValue19 = new StateResetLambda(tippersNote, (byte) 27);
                    composer.k0(rememberedValue19);
                }
                TipperSheets.show(note2, loadTippers, (Clock) rememberedValue19, composer, 384);
            }
            composer.p(false);
        } else {
            composer.U();
            // On the skipped path the given view model goes into the restart block unchanged.
            profileViewModel2 = profileViewModel;
        }
        ScopeUpdater scope = composer.t();
        if (scope != null) {
            scope.block = new FollowListScreenLambda(onBack, onNoteClick, onReply, onRepost, onProfileClick, onReact, onHashtagClick, onLinkClick, onEditProfile, onThreadClick, onQuote, onOpenLists, onSheetConfirm, onShare, profileViewModel2, changed);
        }
    }

    /**
     * Looks only at items present in the current layout. If "profile-tabs" is not among them,
     * nothing happens.
     */
    public static final void ScrollToProfileTabs(ListScrollState scrollState, uk0 scope) {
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
        // Scrolls only when the tabs item starts at or above the top edge (offset <= 0).
        if (item != null && item.offset <= 0) {
            CoroutineLauncher.start(scope, null, null, new ScrollTask(scrollState, item, null, (byte) 10), 3);
        }
    }

    public static final void TipPendingBanner(boolean pending, Clock onClick, ft1 composer, int changed) {
        composer.b0(-1905602162);
        // pending uses bits 1-2 (4/2) and onClick bits 4-5 (32/16).
        int dirty = (composer.g(pending) ? 4 : 2) | changed | (composer.h(onClick) ? 32 : 16);
        // 0x13 masks bit 0 and both pairs' low bits, and 18 is 2+16.
        if (com.melneno.app.R(dirty & 1, (dirty & 0x13) != 18)) {
            String pendingLabel = Refresher.resString(R.string.note_tip_pending, composer);
            ModifierChain2 modifier = Comparisons.tagged(Sizes.base, "profile-tip");
            // Semantics are rebuilt when pending's bits equal 4 or the label text changes.
            boolean changedLabel = (dirty & 0xe) == 4 | composer.f(pendingLabel);
            Object rememberedValue = composer.O();
            if (changedLabel || rememberedValue == EmptyMarker.empty) {
                rememberedValue = new SemanticsLambda(pending, pendingLabel, (byte) 2);
                composer.k0(rememberedValue);
            }
            ButtonComposables.contentAction(onClick, Modifiers2.withSemantics(modifier, false, (vr1) rememberedValue), false, null, null, null, ComposeLambdas.lambda(909644557, new TipButtonContent((byte) 2, pending), composer), composer,
                    dirty >> 3 & 0xe | 0xc00000);
        } else {
            composer.U();
        }
        ScopeUpdater scope = composer.t();
        if (scope != null) {
            scope.block = new TipBannerLambda(pending, onClick, changed, (byte) 1);
        }
    }
}
