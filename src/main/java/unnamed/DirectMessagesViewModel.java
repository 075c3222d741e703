/*
 * Builds a set of public observable values from the current session, the settings and account
 * stores, a ViewKeyPublisher and three RelayList2 feeds, all wired once in the constructor. Almost
 * every public StateFlow is made by k02.a0 from a source flow, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing() and
 * one more value per field, so each source has to exist before the field that reads it. State this
 * class sets itself lives in MutableStateFlow fields, most of them wrapped in a public StateFlow. start() launches
 * the feeds' and the publisher's work on their own scopes, then the initial load and one more job
 * on this object's scope.
 */
package unnamed;

import com.melneno.nostr.model.Profile;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.Job;

public final class DirectMessagesViewModel extends ViewModel {

    public final SessionManager context;
    public final RelayConfig3 feedSource;
    public final SettingsFlows settings;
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
    public final StateFlow dmMissing;
    public final StateFlow dmSecond;

    public final StateFlow mutedFlag;
    public final StateFlow hiddenFlag;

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
    /** The same signer flag, under the name the availability step of MultiStepCoroutine reads. */
    public final boolean translateCustom;

    public final StateFlow status;
    public final StateFlow loading;

    /**
     * Taken from the session's relay store and reused by latestEvent, which is why it is assigned
     * before that field.
     */
    public final Flow relays;

    public final StateFlow unreadCount;
    public final StateFlow pendingCount;
    public final StateFlow profile;
    public final StateFlow latestEvent;
    public final StateFlow connectionState;
    public final StateFlow listState;
    public final StateFlow errorMessage;

    public final StateFlow selection;
    /**
     * Combines four sources in a fixed order: provider state, mutablePinned, mutableRefreshing and
     * the feed items.
     */
    public final StateFlow combinedState;

    /**
     * Mirrors the feed items directly and starts from the same MapsKt.emptyMap() value as selection.
     */
    public final StateFlow pendingTarget;

    public final StateFlow themeMode;
    public final StateFlow fontScale;
    public final StateFlow maxImageSize;
    public final StateFlow autoplayVideo;
    public final StateFlow showPreviews;
    public final StateFlow layoutMode;
    public final StateFlow compactMode;
    public final StateFlow showTimestamps;
    public final StateFlow showAvatars;
    public final StateFlow hideNsfw;
    public final StateFlow maxLines;
    public final StateFlow pageSize;
    public final StateFlow sortOrder;
    public final StateFlow mediaServer;
    public final StateFlow appFlavor;
    public final StateFlow signature;

    public final StateFlow keyStatus;
    public final StateFlow confirmed;
    public final StateFlow deleting;
    public final StateFlow syncing;

    /**
     * mutablePinned and mutableRefreshing are never wrapped in an StateFlow; they only feed
     * combinedState.
     */
    public final MutableStateFlow mutableStatus;
    public final MutableStateFlow mutableLoading;
    public final MutableStateFlow mutableSelection;
    public final MutableStateFlow mutablePinned;
    public final MutableStateFlow mutableRefreshing;
    public final MutableStateFlow mutableKeyStatus;
    public final MutableStateFlow mutableConfirmed;
    public final MutableStateFlow mutableDeleting;
    public final MutableStateFlow mutableSyncing;

    /** The account's public key (hex), as the header shows it. */
    public final String pubkeyHex;
    /** Whether an external signer holds the key: the logout dialog then has no key warning. */
    public final boolean hasExternalSigner;
    /** What the settings search may offer (listState, under the name the search reads). */
    public final StateFlow availability;
    /** true while the logout the dialog confirmed runs (the row is disabled meanwhile). */
    public final MutableStateFlow mutableLogoutInProgress;
    public final StateFlow logoutInProgress;
    /** true once keeping the settings at logout failed (the screen then asks to log out anyway). */
    public final MutableStateFlow mutableKeepLogoutFailed;
    public final StateFlow keepLogoutFailed;

    /** The Monero settings manager (syncManager) under the name the settings screen reads. */
    public final ViewKeyPublisher tipSettings;
    /** Whether sensitive media is blurred (ui.blur_sensitive, on by default). */
    public final StateFlow mediaBlur;
    /** Whether media opens on a tap (ui.media_on_tap, on by default). */
    public final StateFlow mediaOnTap;
    /** Whether link previews are shown (ui.link_previews, off by default). */
    public final StateFlow linkPreviews;
    /** Whether published events carry the client tag (ui.client_tag, off by default). */
    public final StateFlow clientTag;
    /** Whether notes are also fetched from their authors' relays (ui.author_relays, on by default). */
    public final StateFlow authorRelays;
    /** Where notes are translated (TranslateConfig's mode; the same state as appFlavor). */
    public final StateFlow translateSetting;
    /** The custom translation host (the same state as signature). */
    public final StateFlow translateUrl;
    /** The on-device translator app's state (TagCollector.appStatus), read again by refreshTranslatorStatus. */
    public final MutableStateFlow mutableTranslateMode;
    public final StateFlow translateMode;
    /**
     * The Appearance page's accent (ui.accent): the state SettingsPageContent 2 reads as theme and
     * hands on as the accent (ComposeBlockLambda kind 7's second), with fontScale (the theme mode)
     * and maxImageSize (the custom hue) beside it.
     */
    public final StateFlow theme;
    /** The quick reactions (ui.quick_reactions, QuickReactions), which the Reactions page's card edits. */
    public final StateFlow reactionInput;
    /** Whether GIFs play by themselves (ui.gif_mode, "on" by default, "off"). */
    public final StateFlow gif;
    /** The feed filter's proof of work in bits (ui.pow_filter_bits, 0: off). */
    public final StateFlow powFilter;
    /** Whether message notifications show the sender's name, and the text (the Notifications page). */
    public final StateFlow profileCardState;
    public final StateFlow profileCardDetails;
    /** How many threads the user muted. */
    public final StateFlow mutedThreadCount;

    /**
     * "Ask before opening links": on while links are not set to open without asking
     * (ui.link_always_open, off by default).
     */
    public final StateFlow askLinks;
    /** The proof-of-work difficulty (bits) published notes carry (ui.pow_bits, 8 by default). */
    public final StateFlow pow;
    /** How many accounts the user muted (the session's mute list). */
    public final StateFlow mutedAccountCount;
    /** The relay connection error the relay-list block shows (null while there is none). */
    public final MutableStateFlow mutableConnectionError;
    public final StateFlow connectionError;
    /** The relay-list block's actions; syncing is true while one runs. */
    public final RelaySettingsTypes.RelayConfig relayConfig;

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
            SettingsFlows settings,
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

        this.primaryFeed = new RelayList2(stateProvider, new FeedPageLoader(this, null, (byte) 0), ViewModelKt.getViewModelScope(this), 1, true);
        this.secondaryFeed = new RelayList2(feedSource, new FeedPageLoader(this, null, (byte) 6), ViewModelKt.getViewModelScope(this), 0, false);
        this.archiveFeed = new RelayList2(new StoreFlowAdapter(accountState), new FeedPageLoader(this, null, (byte) 2), ViewModelKt.getViewModelScope(this), 1, false);
        this.dmMissing = FlowKt.stateIn(preferences.newWalletFlow(contextManager.currentSession().pubkey, "dm_missing"), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.dmSecond = FlowKt.stateIn(preferences.newWalletFlow(contextManager.currentSession().pubkey, "dm_second"), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.mutedFlag = FlowKt.stateIn(accountState.mutedFlow, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), false);
        this.hiddenFlag = FlowKt.stateIn(accountState.hiddenFlow, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), false);
        // Receives a PublisherCallback bound to this object, plus the session's storage key, key
        // provider and pubkey.
        this.syncManager = new ViewKeyPublisher(settingsRepo, keyValueStore, contextManager.currentSession().storageKey, contextManager.currentSession().keyProvider, new PublisherCallback(this, null, (byte) 1), ViewModelKt.getViewModelScope(this), contextManager.currentSession().pubkey, preferences, dispatcher);
        this.pubkey = contextManager.currentSession().pubkey;
        // The instanceof check is done once; a signer swapped later in the session is not seen by
        // isLocalAccount or listState.
        boolean usesAmber = contextManager.currentSession().signer instanceof ExternalSigner;
        this.isLocalAccount = usesAmber;
        this.translateCustom = usesAmber;
        this.mutableStatus = StateFlowKt.MutableStateFlow(null);
        this.status = FlowKt.asStateFlow(this.mutableStatus);
        this.mutableLoading = StateFlowKt.MutableStateFlow(false);
        this.loading = FlowKt.asStateFlow(this.mutableLoading);
        // Must come before latestEvent, whose qualified read of this.relays would otherwise see
        // null.
        this.relays = contextManager.currentSession().relayStore.relaysFlow();
        // Built from relayState.connected through MappedFlow kind 19; pendingCount below uses
        // relayState.pending with kind 20.
        this.unreadCount = FlowKt.stateIn(FlowKt.distinctUntilChanged(new MappedFlow(contextManager.currentSession().relayState.connected, (byte) 19)), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), 0);
        this.pendingCount = FlowKt.stateIn(FlowKt.distinctUntilChanged(new MappedFlow(contextManager.currentSession().relayState.pending, (byte) 20)), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), 0);
        // Relies on this.pubkey already being set; the field starts from an empty Profile for that
        // same key.
        this.profile = FlowKt.stateIn(contextManager.currentSession().profiles.flowOf(this.pubkey), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), Profile.Companion.empty(this.pubkey));
        this.latestEvent = FlowKt.stateIn(new CombinedFlow(stateProvider.getState(), this.relays, new StateChangePublisher(3, null, (byte) 7), (byte) 0), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), null);
        Flow watcherFlow = settingsRepo.watcherFlow;
        StateFlow syncStatus = this.syncManager.syncStatus;
        // syncStatus is derived three times, with DerivedFlow kinds 3, 4 and 5 feeding
        // connectionState, listState and errorMessage respectively.
        Flow distinctStatus = FlowKt.distinctUntilChanged(new DerivedFlow(syncStatus, (byte) 3));
        this.connectionState = FlowKt.stateIn(FlowKt.distinctUntilChanged(new CombinedFlow(watcherFlow, distinctStatus, new StateChangePublisher(3, null, (byte) 6), (byte) 0)), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), SyncState.NONE);
        Flow listStatus = FlowKt.distinctUntilChanged(new DerivedFlow(syncStatus, (byte) 4));
        Flow modeFlow = sessionInfo.getModeFlow();
        // Before the combined sources emit, availability holds only the signer flag, with every
        // other flag false.
        this.listState = FlowKt.stateIn(FlowKt.distinctUntilChanged(new CombinedFlow(listStatus, FlowKt.distinctUntilChanged(new MappedFlow(modeFlow, (byte) 21)), new StateCombiner(this, null, (byte) 1), (byte) 0)), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), new SettingsAvailability(usesAmber, false, false, false, false));
        this.errorMessage = FlowKt.stateIn(FlowKt.distinctUntilChanged(new DerivedFlow(syncStatus, (byte) 5)), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), null);
        this.mutableSelection = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.selection = FlowKt.asStateFlow(this.mutableSelection);
        this.mutablePinned = StateFlowKt.MutableStateFlow(null);
        this.mutableRefreshing = StateFlowKt.MutableStateFlow(false);
        Flow flow = stateProvider.getState();
        FlowBundle items = feeds.items;
        FourWayCombiner combiner = new FourWayCombiner(5, null);
        this.combinedState = FlowKt.stateIn(new FlowBundle(new Flow[]{flow, this.mutablePinned, this.mutableRefreshing, items}, combiner, (byte) 7), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), null);
        this.pendingTarget = FlowKt.stateIn(items, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), MapsKt.emptyMap());
        this.themeMode = FlowKt.stateIn(settings.themeMode, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), ThemeMode.SYSTEM);
        this.fontScale = this.themeMode;
        this.maxImageSize = FlowKt.stateIn(settings.customHue, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), 200.0f);
        this.autoplayVideo = FlowKt.stateIn(settings.autoplayVideo, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.showPreviews = FlowKt.stateIn(settings.showPreviews, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.layoutMode = FlowKt.stateIn(settings.layoutMode, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), LayoutMode.AUTO);
        this.compactMode = FlowKt.stateIn(settings.compactMode, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), false);
        // The only settings value passed through a TransformedFlow (kind 8) before k02.a0.
        this.showTimestamps = FlowKt.stateIn(new TransformedFlow(settings.showTimestamps, (byte) 8), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.showAvatars = FlowKt.stateIn(settings.showAvatars, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.hideNsfw = FlowKt.stateIn(settings.hideNsfw, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), false);
        this.maxLines = FlowKt.stateIn(settings.maxLines, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), 8);
        this.pageSize = FlowKt.stateIn(settings.pageSize, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), 0);
        this.sortOrder = FlowKt.stateIn(QuickReactions.of(settings), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), QuickReactions.defaults);
        this.mediaServer = FlowKt.stateIn(settings.mediaServer, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), "https://media.example");
        // Reuses modeFlow from above without the kind 21 mapping that listState applies to it.
        this.appFlavor = FlowKt.stateIn(modeFlow, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), TranslateSetting.MELNENO);
        this.signature = FlowKt.stateIn(sessionInfo.hostLoader, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), "");
        // Key status starts as MISSING, and confirmed, deleting and syncing all start false.
        this.mutableKeyStatus = StateFlowKt.MutableStateFlow(KeyStatus.MISSING);
        this.keyStatus = FlowKt.asStateFlow(this.mutableKeyStatus);
        this.mutableConfirmed = StateFlowKt.MutableStateFlow(false);
        this.confirmed = FlowKt.asStateFlow(this.mutableConfirmed);
        this.mutableDeleting = StateFlowKt.MutableStateFlow(false);
        this.deleting = FlowKt.asStateFlow(this.mutableDeleting);
        this.mutableSyncing = StateFlowKt.MutableStateFlow(false);
        this.syncing = FlowKt.asStateFlow(this.mutableSyncing);
        this.pubkeyHex = this.pubkey;
        this.hasExternalSigner = usesAmber;
        this.availability = this.listState;
        this.mutableLogoutInProgress = StateFlowKt.MutableStateFlow(false);
        this.logoutInProgress = FlowKt.asStateFlow(this.mutableLogoutInProgress);
        this.mutableKeepLogoutFailed = StateFlowKt.MutableStateFlow(false);
        this.keepLogoutFailed = FlowKt.asStateFlow(this.mutableKeepLogoutFailed);
        this.tipSettings = this.syncManager;
        this.mediaBlur = FlowKt.stateIn(SettingReads.flag(settings.section.store, "ui.blur_sensitive", true), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.mediaOnTap = FlowKt.stateIn(SettingReads.flag(settings.section.store, "ui.media_on_tap", true), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.linkPreviews = FlowKt.stateIn(SettingReads.flag(settings.section.store, "ui.link_previews", false), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), false);
        this.clientTag = FlowKt.stateIn(SettingReads.flag(settings.section.store, "ui.client_tag", false), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), false);
        this.authorRelays = FlowKt.stateIn(SettingReads.flag(settings.section.store, "ui.author_relays", true), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.translateSetting = this.appFlavor;
        this.translateUrl = this.signature;
        this.mutableTranslateMode = StateFlowKt.MutableStateFlow(TranslateMode.MISSING);
        this.translateMode = FlowKt.asStateFlow(this.mutableTranslateMode);
        this.theme = FlowKt.stateIn(settings.accent, ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), AccentStyle.MONO);
        this.reactionInput = this.sortOrder;
        this.gif = FlowKt.stateIn(SettingReads.text(settings.section.store, "ui.gif_mode", "on"), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), "on");
        this.powFilter = FlowKt.stateIn(SettingReads.number(settings.section.store, "ui.pow_filter_bits", 0), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), 0);
        this.profileCardState = FlowKt.stateIn(SettingReads.not(accountState.mutedFlow), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.profileCardDetails = FlowKt.stateIn(SettingReads.not(accountState.hiddenFlow), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.askLinks = FlowKt.stateIn(SettingReads.inverseFlag(settings.section.store, "ui.link_always_open", false), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), true);
        this.mutedAccountCount = FlowKt.stateIn(SettingReads.sizeOf(contextManager.currentSession().session.mutes.muted), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), 0);
        // The session keeps no muted-thread set (the muted threads page fetches the list), so the
        // row shows no count.
        this.mutedThreadCount = StateFlowKt.MutableStateFlow(0);
        this.pow = FlowKt.stateIn(SettingReads.number(settings.section.store, "ui.pow_bits", 8), ViewModelKt.getViewModelScope(this), Sharing.defaultSharing(), 8);
        this.mutableConnectionError = StateFlowKt.MutableStateFlow(null);
        this.connectionError = FlowKt.asStateFlow(this.mutableConnectionError);
        this.relayConfig = new RelayListActions(contextManager, ViewModelKt.getViewModelScope(this), this.mutableSyncing, this.mutableConnectionError, this.selection);
    }

    /** The "Show sender name" switch: stores whether message notifications show the sender. */
    public final Job setDmPreviewName(boolean shown) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DmPreviewSetting(this.accountState, false, shown));
    }

    /** The "Show message text" switch: stores whether message notifications show the text. */
    public final Job setDmPreviewText(boolean shown) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DmPreviewSetting(this.accountState, true, shown));
    }

    /**
     * The accent picker's choice (Settings > Appearance): stores the accent's name under
     * ui.accent in the account's settings.
     */
    public final Job setAccent(AccentStyle accent) {
        return SettingWrites.putString(ViewModelKt.getViewModelScope(this), this.settings.section.store, "ui.accent", accent.name());
    }

    /** The custom accent's hue in degrees, stored under ui.custom_hue. */
    public final Job setCustomHue(float hue) {
        return SettingWrites.putFloat(ViewModelKt.getViewModelScope(this), this.settings.section.store, "ui.custom_hue", hue);
    }

    /** The "Load media on tap" switch (ui.media_on_tap). */
    public final Job setMediaOnTap(boolean on) {
        return SettingWrites.putBoolean(ViewModelKt.getViewModelScope(this), this.settings.section.store, "ui.media_on_tap", on);
    }

    /** The "Blur sensitive media" switch (ui.blur_sensitive). */
    public final Job setBlurSensitive(boolean on) {
        return SettingWrites.putBoolean(ViewModelKt.getViewModelScope(this), this.settings.section.store, "ui.blur_sensitive", on);
    }

    /** The "Link previews" switch (ui.link_previews). */
    public final Job setLinkPreviews(boolean on) {
        return SettingWrites.putBoolean(ViewModelKt.getViewModelScope(this), this.settings.section.store, "ui.link_previews", on);
    }

    /** The "Client tag" switch (ui.client_tag). */
    public final Job setClientTag(boolean on) {
        return SettingWrites.putBoolean(ViewModelKt.getViewModelScope(this), this.settings.section.store, "ui.client_tag", on);
    }

    /** The "Author relays" switch (ui.author_relays). */
    public final Job setAuthorRelays(boolean on) {
        return SettingWrites.putBoolean(ViewModelKt.getViewModelScope(this), this.settings.section.store, "ui.author_relays", on);
    }

    /** The "Ask before opening links" switch: links open without asking only while it is off. */
    public final Job setAskLinks(boolean ask) {
        return SettingWrites.putBoolean(ViewModelKt.getViewModelScope(this), this.settings.section.store, "ui.link_always_open", !ask);
    }

    /**
     * The article view's text size, the text zoom (Settings › Appearance): ConfigFetchCoroutine
     * kind 0 stores the level, clamped to ZoomLevels' range, under ZoomPreferences.ZOOM_KEY.
     */
    public final Job setReaderTextStep(int step) {
        return SettingWrites.edit(ViewModelKt.getViewModelScope(this), this.settings.section.store, new ConfigFetchCoroutine(step, null, (byte) 0));
    }

    /**
     * Launches InitialLoadTask on this object's scope; start() calls it, and it can also be called
     * again on its own without the started guard.
     */
    public final void loadInitial() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialLoadTask(this, null));
    }

    public final void start() {
        // The started flag turns every call after the first into a no-op, so tasks are never
        // launched twice.
        if (this.started) {
            return;
        }
        this.started = true;
        // Each feed's task runs on that feed's own scope, not on ViewModelKt.getViewModelScope(this).
        BuildersKt.launch(this.primaryFeed.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask4(this.primaryFeed, null, (byte) 15));
        BuildersKt.launch(this.secondaryFeed.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask4(this.secondaryFeed, null, (byte) 15));
        BuildersKt.launch(this.archiveFeed.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask4(this.archiveFeed, null, (byte) 15));
        // The publisher gets two coroutines, MultiStepCoroutine kind 10 and SyncCoroutine kind 2,
        // both on its scope.
        BuildersKt.launch(this.syncManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiStepCoroutine(this.syncManager, null, (byte) 10));
        BuildersKt.launch(this.syncManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncCoroutine(this.syncManager, null, (byte) 2));
        loadInitial();
        // Launched after loadInitial, on this object's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelJob(this, null, (byte) 14));
    }

}
