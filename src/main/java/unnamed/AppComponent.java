/*
 * The app's dependency graph, written by hand in the shape Hilt generates for a singleton
 * component: one provider field per binding, each a ServiceFactory fixed to its index, wrapped in
 * DoubleCheck where one instance serves the whole process. ServiceFactory reaches every other
 * binding through these fields, so a binding is built on its first get, with what it needs before
 * it. Nothing runs an annotation processor over the app: the bindings' constructors carry no
 * @Inject, and ServiceFactory is the code that builds them.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.melneno.app.MainActivity;
import com.melneno.app.work.DmCheckWorker;
import com.melneno.app.work.TipCheckWorker;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.reflect.Constructor;

public final class AppComponent implements GeneratedComponent, AppStartEntryPoint, DmCheckWorker.WorkerEntryPoint, TipCheckWorker.WorkerComponent {
    /** The application context, as Hilt's ApplicationContextModule holds it. */
    public static final class ContextModule {
        public final Context applicationContext;

        public ContextModule(Context applicationContext) {
            this.applicationContext = applicationContext;
        }
    }

    public final ContextModule contextModule;
    public final Provider<Object> connectionSettingsProvider;
    public final Provider<Object> torEnabledStoreProvider;
    public final Provider<Object> httpClientProvider;
    public final Provider<Object> newnymSchedulerProvider;
    public final Provider<Object> relayConfigProvider;
    /** The display settings (SettingsFlows) the settings view model follows, over relayConfig's store. */
    public final Provider<Object> settingsFlowsProvider;
    /** The settings view model's feed items (FeedHolder). */
    public final Provider<Object> feedHolderProvider;
    public final Provider<Object> accountSettingsStoreProvider;
    public final Provider<Object> tagCollectorProvider;
    public final Provider<Object> accountMigratorProvider;
    public final Provider<Object> sourceProvider;
    public final Provider<Object> keyValueStoreProvider;
    public final Provider<Object> httpClientHolderProvider;
    public final Provider<Object> sessionManagerProvider;
    /**
     * The account's relays (SessionRelaysSource), the settings view model's relay source: binding()
     * hands this one, not relayConfig3Provider (the search relays' source), to a constructor asking
     * for a Provider, whatever order getFields() gives.
     */
    public final Provider<Object> sessionRelaysProvider;
    public final Provider<Object> sourceBindingProvider;
    public final Provider<Object> sessionStoreProvider;
    public final Provider<Object> accountScopedStoreProvider;
    public final Provider<Object> signerBridgeProvider;
    public final Provider<Object> settingsRepositoryProvider;
    public final Provider<Object> storeProvider;
    public final Provider<Object> relayConfig3Provider;
    public final Provider<Object> walletSetupManagerProvider;
    public final Provider<Object> fileCacheStoreProvider;
    public final Provider<Object> nostrCompanionHolderProvider;
    public final Provider<Object> relayRegistryProvider;
    public final Provider<Object> accountPreferencesProvider;
    public final Provider<Object> networkStateProvider;
    public final Provider<Object> activityCounterProvider;
    public final Provider<Object> recentSearchesProvider;
    public final Provider<Object> sourceAliasProvider;
    public final Provider<Object> translateConfigProvider;
    public final Provider<Object> accountFlagsProvider;
    public final Provider<Object> foregroundSyncCoordinatorProvider;
    public final Provider<Object> tipsPendingStoreProvider;
    public final Provider<Object> torReturnStoreProvider;
    /**
     * The app-side Tor manager (NewnymScheduler, MainActivity's TorManager) as the graph's lambdas
     * reach it lazily (LazyLambdas, TaskActionHandler): the same binding as newnymSchedulerProvider.
     * Reaching it lazily breaks the cycle through the HTTP client.
     */
    public final Provider<Object> sharedServiceProvider;
    /** The Tor switch (ServiceFactory index 33, TorConnectionManager, a TorSwitch). */
    public final Provider<Object> torSwitchProvider;
    public final Provider<Object> languageDetectorProvider;
    public final Provider<Object> outboxProvider;
    public final Provider<Object> outboxClientProvider;
    public final Provider<Object> imageLoaderProvider;
    public final Provider<Object> translationManagerProvider;
    /** The shell the activity draws; it holds no state of its own, so one serves every activity. */
    public final Provider<Object> mainShellProvider;
    /** The gate that holds sends back while there is no default network; one per process. */
    public final Provider<Object> sendGateProvider;
    /*
     * The account sections the session manager is built over, one per process, each over the
     * accounts' settings store (see AccountStores.kt).
     */
    public final Provider<Object> nostrStorageProvider;
    public final Provider<Object> appSettingsProvider;
    public final Provider<Object> profileSourceProvider;
    public final Provider<Object> accountCacheProvider;
    public final Provider<Object> localStoreProvider;
    public final Provider<Object> relayDirectoryProvider;
    public final Provider<Object> feedTabsStoreProvider;
    public final Provider<Object> listStoreProvider;

    public AppComponent(Context context) {
        this.contextModule = new ContextModule(context.getApplicationContext());
        connectionSettingsProvider = single(0);
        torEnabledStoreProvider = single(1);
        httpClientProvider = single(2);
        newnymSchedulerProvider = single(3);
        relayConfigProvider = single(4);
        settingsFlowsProvider = DoubleCheck.provider((Provider<Object>) () -> new SettingsFlows((RelayConfig) relayConfigProvider.get()));
        feedHolderProvider = DoubleCheck.provider((Provider<Object>) FeedHolder::empty);
        accountSettingsStoreProvider = single(5);
        tagCollectorProvider = single(6);
        accountMigratorProvider = single(7);
        sourceProvider = single(8);
        keyValueStoreProvider = single(9);
        httpClientHolderProvider = single(10);
        // The account role of TranslatorServiceClient registers itself with the manager as it is
        // built, so the manager's switchAccount (MainActivity's open requests) goes through it.
        sessionManagerProvider = DoubleCheck.provider((Provider<Object>) () -> withAccountSwitcher((SessionManager) new ServiceFactory(this, 11).get()));
        sessionRelaysProvider = DoubleCheck.provider((Provider<Object>) () -> new SessionRelaysSource((SessionManager) sessionManagerProvider.get()));
        // 12 and 27 hand out another binding's instance, and 13 and 14 build a new store on
        // every get, so none of the four is wrapped.
        sourceBindingProvider = new ServiceFactory(this, 12);
        sessionStoreProvider = new ServiceFactory(this, 13);
        accountScopedStoreProvider = new ServiceFactory(this, 14);
        signerBridgeProvider = single(15);
        settingsRepositoryProvider = single(16);
        storeProvider = single(17);
        relayConfig3Provider = single(18);
        walletSetupManagerProvider = single(19);
        fileCacheStoreProvider = single(20);
        nostrCompanionHolderProvider = single(21);
        relayRegistryProvider = single(22);
        accountPreferencesProvider = single(23);
        networkStateProvider = single(24);
        activityCounterProvider = single(25);
        recentSearchesProvider = single(26);
        sourceAliasProvider = new ServiceFactory(this, 27);
        translateConfigProvider = single(28);
        accountFlagsProvider = single(29);
        foregroundSyncCoordinatorProvider = single(30);
        tipsPendingStoreProvider = single(31);
        torReturnStoreProvider = single(32);
        sharedServiceProvider = newnymSchedulerProvider;
        torSwitchProvider = single(33);
        languageDetectorProvider = single(34);
        outboxProvider = single(35);
        outboxClientProvider = single(36);
        imageLoaderProvider = single(37);
        translationManagerProvider = single(38);
        mainShellProvider = DoubleCheck.provider((Provider<Object>) MainShell::new);
        sendGateProvider = DoubleCheck.provider((Provider<Object>) () -> new OutboundSendGate(contextModule.applicationContext));
        nostrStorageProvider = DoubleCheck.provider((Provider<Object>) () -> new NostrStorage(accounts()));
        appSettingsProvider = DoubleCheck.provider((Provider<Object>) () -> new AppSettings(accounts()));
        profileSourceProvider = DoubleCheck.provider((Provider<Object>) () -> new ProfileSource(accounts()));
        accountCacheProvider = DoubleCheck.provider((Provider<Object>) () -> new AccountCache(accounts(),
                new java.io.File(contextModule.applicationContext.getCacheDir(), "accounts"), (SessionPrefs) sourceProvider.get()));
        localStoreProvider = DoubleCheck.provider((Provider<Object>) () -> new LocalStore(accounts()));
        relayDirectoryProvider = DoubleCheck.provider((Provider<Object>) () -> new RelayDirectory(accounts()));
        feedTabsStoreProvider = DoubleCheck.provider((Provider<Object>) () -> new FeedTabsStore(StoreFactory.create(contextModule.applicationContext)));
        listStoreProvider = DoubleCheck.provider((Provider<Object>) () -> new ListStore(accounts()));
    }

    private AccountSettingsStore accounts() {
        return (AccountSettingsStore) accountSettingsStoreProvider.get();
    }

    private SessionManager withAccountSwitcher(SessionManager manager) {
        SessionPrefs prefs = (SessionPrefs) sourceProvider.get();
        new TranslatorServiceClient(prefs, accounts(), new AccountSetup(prefs, accounts(), (NostrStorage) nostrStorageProvider.get()),
                (KeyValueStore) keyValueStoreProvider.get(), new SwitchGuard(), new AccountSessions(manager, prefs));
        manager.setSettingsBackup(new SettingsStore(contextModule.applicationContext.getNoBackupFilesDir(),
                (KeyValueStore) keyValueStoreProvider.get(), accounts()));
        return manager;
    }

    private Provider<Object> single(int index) {
        return DoubleCheck.provider(new ServiceFactory(this, index));
    }

    /** The start-up work's entry point: the graph's one AccountMigrator. */
    @Override
    public AccountMigrator accountMigrator() {
        return (AccountMigrator) accountMigratorProvider.get();
    }

    /** The DM check's entry point: the graph's SessionManager. */
    @Override
    public SessionManager stateHolder() {
        return (SessionManager) sessionManagerProvider.get();
    }

    /** The DM check's entry point: the direct-message notification settings. */
    @Override
    public Store notificationSettings() {
        return (Store) storeProvider.get();
    }

    /** The tip check's entry point: the graph's SessionManager. */
    @Override
    public SessionManager holder() {
        return (SessionManager) sessionManagerProvider.get();
    }

    /** The tip check's entry point: the app settings. */
    @Override
    public SettingsRepository settings() {
        return (SettingsRepository) settingsRepositoryProvider.get();
    }

    /** Sets MainActivity's @Inject fields, as Hilt's generated injector would. */
    public void injectMainActivity(MainActivity activity) {
        activity.session = (SessionManager) sessionManagerProvider.get();
        // The Account views the screens' view models read gate their sends on the graph's NetworkState.
        activity.session.networkState = (NetworkState) networkStateProvider.get();
        activity.uiSettings = (SettingsRepository) settingsRepositoryProvider.get();
        activity.shell = (MainShell) mainShellProvider.get();
        activity.torSwitch = (TorSwitch) torSwitchProvider.get();
        activity.sendGate = (OutboundSendGate) sendGateProvider.get();
        activity.tor = (dagger.Lazy) DoubleCheck.lazy(newnymSchedulerProvider);
        activity.tasks = new SettingsSessionState(activity);
    }

    /**
     * Builds view models whose public constructor takes only the graph's bindings: each parameter
     * is matched by type against the instances the providers above give, in field order. Any
     * other class goes to [fallback].
     */
    public ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory fallback) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                Constructor<?>[] constructors = modelClass.getConstructors();
                if (constructors.length == 1) {
                    Class<?>[] types = constructors[0].getParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        args[i] = binding(types[i]);
                        if (args[i] == null) return fallback.create(modelClass, extras);
                    }
                    try {
                        return modelClass.cast(constructors[0].newInstance(args));
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Cannot create " + modelClass.getName(), e);
                    }
                }
                return fallback.create(modelClass, extras);
            }
        };
    }

    /** The first binding whose instance is a [type]; null when none is. */
    public Object binding(Class<?> type) {
        if (type == Context.class) return contextModule.applicationContext;
        for (java.lang.reflect.Field field : AppComponent.class.getFields()) {
            if (field.getType() != Provider.class) continue;
            try {
                Object instance = ((Provider<?>) field.get(this)).get();
                if (field.get(this) == relayConfig3Provider && type.isInstance(sessionRelaysProvider.get())) {
                    instance = sessionRelaysProvider.get();
                }
                if (type.isInstance(instance)) return instance;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
