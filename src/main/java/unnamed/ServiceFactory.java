/*
 * Builds one dependency per call of get, choosing what to build by the index fixed at construction
 * and reaching every other dependency through the shared AppComponent's provider fields. A case that
 * needs another dependency calls that provider's get, so asking for one index can construct a
 * chain of others first; case 38, for example, asks three providers before it constructs its
 * TranslationManager. Unknown indexes end in an AssertionError.
 */
package unnamed;

import android.content.Context;

import com.melneno.app.data.AccountDataRepository;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.ImageLoadersKt;
import coil3.Uri;
import coil3.network.NetworkFetcher;
import coil3.network.okhttp.OkHttpNetworkFetcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import okhttp3.OkHttpClient;

/**
 * Creates the dependency selected by index from the container's providers.
 */
public final class ServiceFactory implements Provider<Object> {
    public final AppComponent container;
    /**
     * Narrowed to a byte in the constructor, so only 0 to 38 reach a case; an index such as 200
     * wraps to -56 and falls through to the AssertionError.
     */
    public final byte index;

    public ServiceFactory(AppComponent container, int index) {
        this.container = container;
        this.index = (byte) index;
    }

    @Override
    public final Object get() {
        AppComponent c = container;
        switch (index) {
            case 0:  return new ConnectionSettings();
            // The flag file lives under getNoBackupFilesDir, which Android leaves out of automatic
            // backups; case 32 stores its tor-return file the same way.
            case 1:  return new TorEnabledStore(new File(c.contextModule.applicationContext.getNoBackupFilesDir(), "tor-enabled"));
            case 2: {
                ConnectionSettings settings = (ConnectionSettings) c.connectionSettingsProvider.get();
                LazyLambdas lazyService = new LazyLambdas(DoubleCheck.lazy(c.sharedServiceProvider), (byte) 0);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                // A connect timeout of 10 and a read timeout of 15 seconds.
                builder.connectTimeout(10L, unit);
                builder.readTimeout(15L, unit);
                ClientDns dns = new ClientDns(settings, lazyService);
                builder.dns(dns);
                builder.socketFactory(new ProxySocketFactory(settings.proxy));
                ClientProxySelector proxySelector = new ClientProxySelector(settings);
                builder.proxySelector(proxySelector);
                // The same settings and lazy service feed the interceptor and the network
                // interceptor, so the DNS, the proxy selector and both interceptors read one
                // ConnectionSettings.
                builder.addInterceptor(new InterceptorLambdas(settings, lazyService, (byte) 1));
                builder.addNetworkInterceptor(new ClientNetworkInterceptor(settings));
                // Other cases reach the client only through httpClientProvider.
                return builder.build();
            }
            case 3: {
                Context context = c.contextModule.applicationContext;
                ConnectionSettings settings = (ConnectionSettings) c.connectionSettingsProvider.get();
                // NewnymScheduler gets a NetworkConfig over the application context, a scope of its
                // own (case 33 builds its own the same way), and a
                // ControlConnection of kind 6 over the settings.
                return new NewnymScheduler(new NetworkConfig(context), CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())), new ControlConnection(settings, (byte) 6));
            }
            case 4:  return new RelayConfig((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 5: {
                Context context = c.contextModule.applicationContext;
                // The store wraps a StoreFactory.create result plus two context callbacks of kinds
                // 2 and 0; the account-level objects below reach an AccountSettingsStore through
                // accountSettingsStoreProvider rather than through this case.
                return new AccountSettingsStore(StoreFactory.create(context), new ContextLambdas(context, (byte) 2), new ContextCallbacks(context, (byte) 0));
            }
            case 6:  return new TagCollector(c.contextModule.applicationContext);
            case 7: {
                Context context = c.contextModule.applicationContext;
                SessionPrefs source = (SessionPrefs) c.sourceProvider.get();
                AccountSettingsStore settingsStore = (AccountSettingsStore) c.accountSettingsStoreProvider.get();
                KeyValueStore keyValueStore = (KeyValueStore) c.keyValueStoreProvider.get();
                // Besides the Source, settings store and key-value store taken from providers,
                // AccountMigrator gets its own StoreFactory.create result from the context.
                return new AccountMigrator(source, StoreFactory.create(context), settingsStore, keyValueStore);
            }
            case 8:  return new SessionPrefs(StoreFactory.create(c.contextModule.applicationContext));
            case 9:  return new KeyValueStore(c.contextModule.applicationContext);
            case 10: return new HttpClientHolder(DoubleCheck.lazy(c.httpClientProvider));
            // Java evaluates arguments left to right, so the provider lookups run in the written
            // order; moving an argument changes which dependency is constructed first.
            case 11: return new SessionManager(c.contextModule.applicationContext,
                (SessionPrefs) c.sourceBindingProvider.get(), (NostrStorage) c.nostrStorageProvider.get(),
                (KeyValueStore) c.keyValueStoreProvider.get(), (SignerBridge) c.signerBridgeProvider.get(),
                (AppSettings) c.appSettingsProvider.get(), (SettingsRepository) c.settingsRepositoryProvider.get(),
                (ProfileSource) c.profileSourceProvider.get(), (HintFlags) c.walletSetupManagerProvider.get(),
                (RelayConfig) c.relayConfigProvider.get(), (AccountCache) c.accountCacheProvider.get(),
                (LocalStore) c.localStoreProvider.get(), (RelayDirectory) c.relayDirectoryProvider.get(),
                (FeedTabsStore) c.feedTabsStoreProvider.get(), (ListStore) c.listStoreProvider.get());
            // Index 12 returns whatever sourceProvider yields instead of a new object; index 27
            // does the same for sourceBindingProvider.
            case 12: return c.sourceProvider.get();
            // Indexes 13 and 14 construct the same type from the same store, each call yielding a
            // new AccountScopedStore.
            case 13: return new AccountScopedStore((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 14: return new AccountScopedStore((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 15: return new SignerBridge();
            case 16: return new SettingsRepository((AccountSettingsStore) c.accountSettingsStoreProvider.get(), (SessionPrefs) c.sourceProvider.get());
            case 17: return new Store((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 18: return new RelayConfig3((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 19: return new WalletSetupManager((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            // FileCacheStore receives LinkPreviewFetcher.fetch wrapped as a two-argument suspend
            // function (a String plus a continuation, named by its JVM signature) and the
            // link-previews directory under getCacheDir, whose files Android may delete when
            // storage runs low.
            case 20: return new FileCacheStore(
                    new SuspendFunctionAdapter(2, new LinkPreviewFetcher((OkHttpClient) c.httpClientProvider.get()),
                        LinkPreviewFetcher.class, "fetch",
                        "fetch(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 1),
                    new File(c.contextModule.applicationContext.getCacheDir(), "link-previews"));
            case 21: return new AccountDataRepository((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 22: return new RelayRegistryImpl((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 23: return new AccountPreferences((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 24: {
                ConnectionSettings settings = (ConnectionSettings) c.connectionSettingsProvider.get();
                // One lazy handle over sharedServiceProvider backs both the LazyLambdas of kind 4
                // and the suspend lambda wrapped as kind 7, so both of NetworkState's callbacks
                // reach the same provider.
                Lazy lazyService = DoubleCheck.lazy(c.sharedServiceProvider);
                LazyLambdas serviceLambda = new LazyLambdas(lazyService, (byte) 4);
                LazySuspendLambdas suspendLambda = new LazySuspendLambdas(lazyService, null, (byte) 0);
                return new NetworkStateImpl(settings, serviceLambda, new WrappedLambdas(suspendLambda, (byte) 7));
            }
            case 25: return new ActivityCounter();
            case 26: return new RecentSearches((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 27: return c.sourceBindingProvider.get();
            // TranslateConfig reads the account store directly and reaches the tag collector only
            // through a handle made by DoubleCheck.lazy over tagCollectorProvider.
            case 28: return new TranslateConfig((AccountSettingsStore) c.accountSettingsStoreProvider.get(),
                new LazyFunctions(DoubleCheck.lazy(c.tagCollectorProvider), (byte) 8));
            case 29: return new AccountFlags((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 30: {
                Context context = c.contextModule.applicationContext;
                // Every provider lookup runs before any lambda is built, in the written order; the
                // three LazyCallbacks below differ only by kinds 0, 1 and 2 and all close over the
                // same lazyService handle.
                TorEnabledStore torEnabled = (TorEnabledStore) c.torEnabledStoreProvider.get();
                ConnectionSettings settings = (ConnectionSettings) c.connectionSettingsProvider.get();
                OkHttpClient client = (OkHttpClient) c.httpClientProvider.get();
                SessionManager sessionManager = (SessionManager) c.sessionManagerProvider.get();
                TipsPendingStore tipsPending = (TipsPendingStore) c.tipsPendingStoreProvider.get();
                Lazy lazyService = DoubleCheck.lazy(c.sharedServiceProvider);
                TorReturnStore torReturn = (TorReturnStore) c.torReturnStoreProvider.get();
                ClientLambdas clientLambda = new ClientLambdas(client, (byte) 0);
                LazyCallbacks firstCallback = new LazyCallbacks(lazyService, (byte) 0);
                LazyCallbacks secondCallback = new LazyCallbacks(lazyService, (byte) 1);
                LazyCallbacks thirdCallback = new LazyCallbacks(lazyService, (byte) 2);
                ContextCallbacks contextCallback = new ContextCallbacks(context, (byte) 1);
                StaticLambdas firstStatic = new StaticLambdas((byte) 5);
                StaticLambdas secondStatic = new StaticLambdas((byte) 6);
                TorReturnAction returnConnection = new TorReturnAction(torReturn, (byte) 7);
                // (R8 merged this kind 7 lambda over the return store into ControlConnection's class; it is TorReturnAction.)
                ContextActions contextAction = new ContextActions(context, (byte) 1);
                StaticLambdas thirdStatic = new StaticLambdas((byte) 3);
                // The return path combines StaticLambdas of kinds 6 and 3, a ControlConnection of
                // kind 7 over the tor-return store and a context action into ReturnHandler;
                // FunctionReferenceAdapter then exposes its no-argument void invoke as the
                // onReturn callback passed last to the coordinator.
                ReturnHandler returnHandler = new ReturnHandler(secondStatic, returnConnection, contextAction, thirdStatic);
                FunctionReferenceAdapter onReturn = new FunctionReferenceAdapter(0, returnHandler, ReturnHandler.class, "invoke", "invoke()V", 0, (byte) 2);
                return new ForegroundSyncCoordinator(torEnabled, settings, clientLambda, sessionManager, tipsPending,
                    firstCallback, secondCallback, thirdCallback, contextCallback, firstStatic, onReturn);
            }
            case 31: return new TipsPendingStore((AccountSettingsStore) c.accountSettingsStoreProvider.get());
            case 32: return new TorReturnStore(new File(c.contextModule.applicationContext.getNoBackupFilesDir(), "tor-return"));
            case 33: {
                ConnectionSettings settings = (ConnectionSettings) c.connectionSettingsProvider.get();
                TorEnabledStore torEnabled = (TorEnabledStore) c.torEnabledStoreProvider.get();
                // TorConnectionManager takes the coordinator from
                // foregroundSyncCoordinatorProvider and the enabled and return stores from their
                // providers, plus three LazyLambdas of kinds 1 to 3 over one lazy handle and its
                // own scope.
                ForegroundSyncCoordinator coordinator = (ForegroundSyncCoordinator) c.foregroundSyncCoordinatorProvider.get();
                Lazy lazyService = DoubleCheck.lazy(c.sharedServiceProvider);
                TorReturnStore torReturn = (TorReturnStore) c.torReturnStoreProvider.get();
                return new TorConnectionManager(settings, torEnabled, coordinator,
                    new LazyLambdas(lazyService, (byte) 1), new LazyLambdas(lazyService, (byte) 2),
                    new LazyLambdas(lazyService, (byte) 3), CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())),
                    new StaticLambdas((byte) 4), torReturn);
            }
            case 34: return new LanguageDetector();
            case 35: return new Outbox((OutboxClient) c.outboxClientProvider.get(), (TagCollector) c.tagCollectorProvider.get());
            case 36: return new OutboxClient((OkHttpClient) c.httpClientProvider.get());
            case 37: {
                Context context = c.contextModule.applicationContext;
                OkHttpClient client = (OkHttpClient) c.httpClientProvider.get();
                ClientLambdas clientLambda = new ClientLambdas(client, (byte) 1);
                // The network fetcher factory wraps the client through ClientLambdas of kind 1, so
                // image loading reaches the network through the client from httpClientProvider.
                NetworkFetcher.Factory networkFetcherFactory = OkHttpNetworkFetcher.factory(clientLambda);
                ImageLoader.Builder builder = new ImageLoader.Builder(context);
                ImageLoadersKt.serviceLoaderEnabled(builder, false);
                // The registry holds one fetcher factory, for coil3.Uri data.
                ComponentRegistry.Builder registry = new ComponentRegistry.Builder();
                registry.add(networkFetcherFactory, JvmClassMappingKt.getKotlinClass(Uri.class));
                builder.components(registry.build());
                // ImageLoaderHolder wraps the built loader.
                return new ImageLoaderHolder(builder.build());
            }
            case 38: return new TranslationManager((TranslateConfig) c.translateConfigProvider.get(),
                (LanguageDetector) c.languageDetectorProvider.get(), (Outbox) c.outboxProvider.get());
            // The message is the narrowed byte index, so a constructor argument of 200 reports
            // -56.
            default: throw new AssertionError(index);
        }
    }
}
