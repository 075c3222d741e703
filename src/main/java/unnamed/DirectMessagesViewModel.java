/*
 * Builds a set of public observable values from the current session, the settings and account
 * stores, a ViewKeyPublisher and three RelayList2 feeds, all wired once in the constructor. Almost
 * every public nj5 is made by k02.a0 from a source flow, t81.I(this), Sharing.defaultSharing() and
 * one more value per field, so each source has to exist before the field that reads it. State this
 * class sets itself lives in bh6 fields, most of them wrapped in a public nj5. start() launches
 * the feeds' and the publisher's work on their own scopes, then the initial load and one more job
 * on this object's scope.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

public final class DirectMessagesViewModel extends dj7 {

    public final SessionManager context;
    public final RelayConfig3 feedSource;
    public final RelayConfig settings;
    public final Store accountState;
    public final WalletSetupManager preferences;
    public final TranslateConfig sessionInfo;
    public final ProfileSource profileRepo;
    public final NetworkState dispatcher;
    public final TagCollector navigator;

    /**
     * Three feeds that differ in source, FeedPageLoader kind byte, int argument and boolean flag;
     * start() launches a CoroutineTask4 on each one's own scope.
     */
    public final RelayList2 primaryFeed;
    public final RelayList2 secondaryFeed;
    public final RelayList2 archiveFeed;

    /**
     * Both are keyed by the session pubkey read during construction; the fields are final and
     * built only here, so a later session change does not rebuild them.
     */
    public final nj5 dmMissing;
    public final nj5 dmSecond;

    public final nj5 mutedFlag;
    public final nj5 hiddenFlag;

    /**
     * Its syncStatus feeds connectionState, listState and errorMessage, so it must be assigned
     * before those fields are built.
     */
    public final ViewKeyPublisher syncManager;

    public final String pubkey;
    /**
     * True only when the session's signer at construction time is an AmberSigner; the same value
     * becomes the first argument of listState's starting SettingsAvailability.
     */
    public final boolean isLocalAccount;

    public final nj5 status;
    public final nj5 loading;

    /**
     * Taken from the session's relay store and reused by latestEvent, which is why it is assigned
     * before that field.
     */
    public final az1 relays;

    public final nj5 unreadCount;
    public final nj5 pendingCount;
    public final nj5 profile;
    public final nj5 latestEvent;
    public final nj5 connectionState;
    public final nj5 listState;
    public final nj5 errorMessage;

    public final nj5 selection;
    /**
     * Combines four sources in a fixed order: provider state, mutablePinned, mutableRefreshing and
     * the feed items.
     */
    public final nj5 combinedState;

    /**
     * Mirrors the feed items directly and starts from the same um1.o value as selection.
     */
    public final nj5 pendingTarget;

    public final nj5 themeMode;
    public final nj5 fontScale;
    public final nj5 maxImageSize;
    public final nj5 autoplayVideo;
    public final nj5 showPreviews;
    public final nj5 layoutMode;
    public final nj5 compactMode;
    public final nj5 showTimestamps;
    public final nj5 showAvatars;
    public final nj5 hideNsfw;
    public final nj5 maxLines;
    public final nj5 pageSize;
    public final nj5 sortOrder;
    public final nj5 mediaServer;
    public final nj5 appFlavor;
    public final nj5 signature;

    public final nj5 keyStatus;
    public final nj5 confirmed;
    public final nj5 deleting;
    public final nj5 syncing;

    /**
     * mutablePinned and mutableRefreshing are never wrapped in an nj5; they only feed
     * combinedState.
     */
    public final bh6 mutableStatus;
    public final bh6 mutableLoading;
    public final bh6 mutableSelection;
    public final bh6 mutablePinned;
    public final bh6 mutableRefreshing;
    public final bh6 mutableKeyStatus;
    public final bh6 mutableConfirmed;
    public final bh6 mutableDeleting;
    public final bh6 mutableSyncing;

    /**
     * Set by the first start() call and never reset in this class.
     */
    public boolean started;

    /**
     * stateProvider, feeds, settingsRepo and keyValueStore are used only here and not stored;
     * assignments read earlier fields through this, so their order matters.
     */
    public DirectMessagesViewModel(
            SessionManager contextManager,
            Provider stateProvider,
            FeedHolder feeds,
            RelayConfig3 feedSource,
            SettingsRepository settingsRepo,
            KeyValueStore keyValueStore,
            RelayConfig settings,
            Store accountState,
            WalletSetupManager preferences,
            TranslateConfig sessionInfo,
            ProfileSource profileRepo,
            NetworkState dispatcher,
            TagCollector navigator
    ) {
        this.context = contextManager;
        this.feedSource = feedSource;
        this.settings = settings;
        this.accountState = accountState;
        this.preferences = preferences;
        this.sessionInfo = sessionInfo;
        this.profileRepo = profileRepo;
        this.dispatcher = dispatcher;
        this.navigator = navigator;

        this.primaryFeed = new RelayList2(stateProvider, new FeedPageLoader(this, null, (byte) 0), t81.I(this), 1, true);
        this.secondaryFeed = new RelayList2(feedSource, new FeedPageLoader(this, null, (byte) 6), t81.I(this), 0, false);
        this.archiveFeed = new RelayList2(new StoreFlowAdapter(accountState), new FeedPageLoader(this, null, (byte) 2), t81.I(this), 1, false);
        this.dmMissing = k02.a0(
                preferences.newWalletFlow(contextManager.currentSession().pubkey, "dm_missing"),
                t81.I(this),
                Sharing.defaultSharing(),
                true
        );
        this.dmSecond = k02.a0(
                preferences.newWalletFlow(contextManager.currentSession().pubkey, "dm_second"),
                t81.I(this),
                Sharing.defaultSharing(),
                true
        );
        this.mutedFlag = k02.a0(
                accountState.mutedFlow,
                t81.I(this),
                Sharing.defaultSharing(),
                false
        );
        this.hiddenFlag = k02.a0(
                accountState.hiddenFlow,
                t81.I(this),
                Sharing.defaultSharing(),
                false
        );
        // Receives a PublisherCallback bound to this object, plus the session's storage key, key
        // provider and pubkey.
        this.syncManager = new ViewKeyPublisher(settingsRepo, keyValueStore, contextManager.currentSession().storageKey, contextManager.currentSession().keyProvider, new PublisherCallback(this, null, (byte) 1), t81.I(this), contextManager.currentSession().pubkey, preferences, dispatcher);
        this.pubkey = contextManager.currentSession().pubkey;
        // The instanceof check is done once; a signer swapped later in the session is not seen by
        // isLocalAccount or listState.
        boolean usesAmber = contextManager.currentSession().signer instanceof AmberSigner;
        this.isLocalAccount = usesAmber;
        this.mutableStatus = ch6.a(null);
        this.status = new nj5(this.mutableStatus);
        this.mutableLoading = ch6.a(false);
        this.loading = new nj5(this.mutableLoading);
        // Must come before latestEvent, whose qualified read of this.relays would otherwise see
        // null.
        this.relays = contextManager.currentSession().relayStore.relaysFlow();
        // Built from relayState.connected through MappedFlow kind 19; pendingCount below uses
        // relayState.pending with kind 20.
        this.unreadCount = k02.a0(
                pp2.r(new MappedFlow(contextManager.currentSession().relayState.connected, (byte) 19)),
                t81.I(this),
                Sharing.defaultSharing(),
                0
        );
        this.pendingCount = k02.a0(
                pp2.r(new MappedFlow(contextManager.currentSession().relayState.pending, (byte) 20)),
                t81.I(this),
                Sharing.defaultSharing(),
                0
        );
        // Relies on this.pubkey already being set; the field starts from an empty Profile for that
        // same key.
        this.profile = k02.a0(
                contextManager.currentSession().profiles.flowOf(this.pubkey),
                t81.I(this),
                Sharing.defaultSharing(),
                Profile.Companion.empty(this.pubkey)
        );
        this.latestEvent = k02.a0(
                new CombinedFlow(stateProvider.getState(), this.relays, new StateChangePublisher(3, null, (byte) 7), (byte) 0),
                t81.I(this),
                Sharing.defaultSharing(),
                null
        );
        SettingFlow watcherFlow = settingsRepo.watcherFlow;
        nj5 syncStatus = this.syncManager.syncStatus;
        // syncStatus is derived three times, with DerivedFlow kinds 3, 4 and 5 feeding
        // connectionState, listState and errorMessage respectively.
        az1 distinctStatus = pp2.r(new DerivedFlow(syncStatus, (byte) 3));
        this.connectionState = k02.a0(
                pp2.r(new CombinedFlow(watcherFlow, distinctStatus, new StateChangePublisher(3, null, (byte) 6), (byte) 0)),
                t81.I(this),
                Sharing.defaultSharing(),
                SyncState.NONE
        );
        az1 listStatus = pp2.r(new DerivedFlow(syncStatus, (byte) 4));
        az1 modeFlow = sessionInfo.modeFlow;
        // Before the combined sources emit, availability holds only the signer flag, with every
        // other flag false.
        this.listState = k02.a0(
                pp2.r(new CombinedFlow(listStatus, pp2.r(new MappedFlow(modeFlow, (byte) 21)), new StateCombiner(this, null, (byte) 1), (byte) 0)),
                t81.I(this),
                Sharing.defaultSharing(),
                new SettingsAvailability(usesAmber, false, false, false, false)
        );
        this.errorMessage = k02.a0(
                pp2.r(new DerivedFlow(syncStatus, (byte) 5)),
                t81.I(this),
                Sharing.defaultSharing(),
                null
        );
        this.mutableSelection = ch6.a(um1.o);
        this.selection = new nj5(this.mutableSelection);
        this.mutablePinned = ch6.a(null);
        this.mutableRefreshing = ch6.a(false);
        az1 flow = stateProvider.getState();
        FlowBundle items = feeds.items;
        FourWayCombiner combiner = new FourWayCombiner(5, null);
        this.combinedState = k02.a0(
                new FlowBundle(new az1[]{flow, this.mutablePinned, this.mutableRefreshing, items}, combiner, (byte) 7),
                t81.I(this),
                Sharing.defaultSharing(),
                null
        );
        this.pendingTarget = k02.a0(items, t81.I(this), Sharing.defaultSharing(), um1.o);
        this.themeMode = k02.a0(settings.themeMode, t81.I(this), Sharing.defaultSharing(), ThemeMode.SYSTEM);
        this.fontScale = k02.a0(settings.fontScale, t81.I(this), Sharing.defaultSharing(), FontScale.DEFAULT);
        this.maxImageSize = k02.a0(settings.maxImageSize, t81.I(this), Sharing.defaultSharing(), 220.0f);
        this.autoplayVideo = k02.a0(settings.autoplayVideo, t81.I(this), Sharing.defaultSharing(), true);
        this.showPreviews = k02.a0(settings.showPreviews, t81.I(this), Sharing.defaultSharing(), true);
        this.layoutMode = k02.a0(settings.layoutMode, t81.I(this), Sharing.defaultSharing(), LayoutMode.AUTO);
        this.compactMode = k02.a0(settings.compactMode, t81.I(this), Sharing.defaultSharing(), false);
        // The only settings value passed through a TransformedFlow (kind 8) before k02.a0.
        this.showTimestamps = k02.a0(new TransformedFlow(settings.showTimestamps, (byte) 8), t81.I(this), Sharing.defaultSharing(), true);
        this.showAvatars = k02.a0(settings.showAvatars, t81.I(this), Sharing.defaultSharing(), true);
        this.hideNsfw = k02.a0(settings.hideNsfw, t81.I(this), Sharing.defaultSharing(), false);
        this.maxLines = k02.a0(settings.maxLines, t81.I(this), Sharing.defaultSharing(), 8);
        this.pageSize = k02.a0(settings.pageSize, t81.I(this), Sharing.defaultSharing(), 0);
        this.sortOrder = k02.a0(settings.sortOrder, t81.I(this), Sharing.defaultSharing(), SortOrder.DEFAULT);
        this.mediaServer = k02.a0(settings.mediaServer, t81.I(this), Sharing.defaultSharing(), "https://media.example");
        // Reuses modeFlow from above without the kind 21 mapping that listState applies to it.
        this.appFlavor = k02.a0(modeFlow, t81.I(this), Sharing.defaultSharing(), TranslateSetting.MELNENO);
        this.signature = k02.a0(sessionInfo.hostLoader, t81.I(this), Sharing.defaultSharing(), "");
        // Key status starts as MISSING, and confirmed, deleting and syncing all start false.
        this.mutableKeyStatus = ch6.a(KeyStatus.MISSING);
        this.keyStatus = new nj5(this.mutableKeyStatus);
        this.mutableConfirmed = ch6.a(false);
        this.confirmed = new nj5(this.mutableConfirmed);
        this.mutableDeleting = ch6.a(false);
        this.deleting = new nj5(this.mutableDeleting);
        this.mutableSyncing = ch6.a(false);
        this.syncing = new nj5(this.mutableSyncing);
    }

    /**
     * Launches InitialLoadTask on this object's scope; start() calls it, and it can also be called
     * again on its own without the started guard.
     */
    public final void loadInitial() {
        u97.S(t81.I(this), null, null, new InitialLoadTask(this, null), 3);
    }

    public final void start() {
        // The started flag turns every call after the first into a no-op, so tasks are never
        // launched twice.
        if (this.started) {
            return;
        }
        this.started = true;
        // Each feed's task runs on that feed's own scope, not on t81.I(this).
        u97.S(this.primaryFeed.scope, null, null, new CoroutineTask4(this.primaryFeed, null, (byte) 15), 3);
        u97.S(this.secondaryFeed.scope, null, null, new CoroutineTask4(this.secondaryFeed, null, (byte) 15), 3);
        u97.S(this.archiveFeed.scope, null, null, new CoroutineTask4(this.archiveFeed, null, (byte) 15), 3);
        // The publisher gets two coroutines, MultiStepCoroutine kind 10 and SyncCoroutine kind 2,
        // both on its scope.
        u97.S(this.syncManager.scope, null, null, new MultiStepCoroutine(this.syncManager, null, (byte) 10), 3);
        u97.S(this.syncManager.scope, null, null, new SyncCoroutine(this.syncManager, null, (byte) 2), 3);
        loadInitial();
        // Launched after loadInitial, on this object's scope.
        u97.S(t81.I(this), null, null, new ViewModelJob(this, null, (byte) 14), 3);
    }

}
