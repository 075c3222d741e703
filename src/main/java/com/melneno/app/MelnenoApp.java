package com.melneno.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.melneno.app.work.BackgroundCheckWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AppComponent;
import unnamed.AppDispatchers;
import unnamed.AppProvider;
import unnamed.AppSettings;
import unnamed.ArticleRequest;
import unnamed.BackgroundCheckScheduler;
import unnamed.BooleanStates;
import unnamed.ClassRefs;
import unnamed.Client2;
import unnamed.CollectRequest;
import unnamed.ComponentHolder;
import unnamed.ComponentOwner;
import unnamed.ComposeUtils;
import unnamed.CoroutineDebug;
import unnamed.CoroutineTask2;
import unnamed.CoroutineTask4;
import unnamed.CoroutineUtils;
import unnamed.Coroutines;
import unnamed.DeferredLists;
import unnamed.DispatchersDefault;
import unnamed.EventPair;
import unnamed.ExtrasBuilder;
import unnamed.FactoryEntry;
import unnamed.Failure;
import unnamed.FileUtils;
import unnamed.HolderCallback;
import unnamed.ImageLoaderFactory;
import unnamed.JobElement;
import unnamed.Jobs;
import unnamed.KClassRef;
import unnamed.LazyRef;
import unnamed.LazyValue;
import unnamed.ListUtils;
import unnamed.LoaderConfig;
import unnamed.LoaderConfigAdapter;
import unnamed.MediaDecoderFactory;
import unnamed.MediaModel;
import unnamed.MediaSourceFactory2;
import unnamed.Provider2;
import unnamed.ProviderAdapter;
import unnamed.RequestInterceptor;
import unnamed.RuntimeFlags;
import unnamed.ScopeWrapper;
import unnamed.Scopes;
import unnamed.StartupCounters;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.TagCollector;
import unnamed.TaskDispatcher;
import unnamed.TorSwitch;
import unnamed.TranslatorServiceClient;
import unnamed.TranslatorTask;
import unnamed.ValueHolder;
import unnamed.VideoFrameDecoderFactory;
import unnamed.VideoFrameKeyGenerator;
import unnamed.VideoFrameModel;
import unnamed.WrappedCallback;

public final class MelnenoApp extends Application implements ImageLoaderFactory, ComponentOwner {

    /** Scope that lives for the whole process. */
    public final ScopeWrapper appScope;
    public final LazyValue sharedCache;

    public final ComponentHolder injector = new ComponentHolder(new RequestInterceptor(this, (byte) 6));
    public AppSettings settings;
    public TorSwitch torSwitch;
    public LazyRef notesLazy;
    public LazyRef profilesLazy;
    public LazyRef deviceTranslator;
    public LazyRef relayStoreLazy;
    public LazyRef cacheLazy;
    public boolean dependenciesReady = false;

    public MelnenoApp() {
        JobElement rootJob = Jobs.create();
        TaskDispatcher dispatcher = AppDispatchers.primary;
        this.appScope = Scopes.of(CoroutineUtils.plus(rootJob, DispatchersDefault.element));
        AppProvider cacheProvider = new AppProvider(this, (byte) 0);
        LazyValue sharedCacheValue = new LazyValue(cacheProvider);
        this.sharedCache = sharedCacheValue;
    }

    @Override
    public final Client2 newImageLoader(final Context context) {
        context.getClass();
        ScopeWrapper scopeWrapper = this.appScope;
        CoroutineTask2 coroutineTask2 = new CoroutineTask2(this, null, (byte) 0);
        Coroutines.launch(scopeWrapper, null, null, coroutineTask2, 3);

        final ValueHolder imageLoader$delegate = new ValueHolder();

        AppProvider factoryOriginal = new AppProvider(this, (byte) 1);
        CollectRequest fetchScopeBuilder = new CollectRequest(this, null, (byte) 17);
        HolderCallback fetchDispatcherBuilder = new HolderCallback(imageLoader$delegate, (byte) 25);
        LoaderConfig loaderConfig = new LoaderConfig(
            scopeWrapper,
            factoryOriginal,
            fetchScopeBuilder,
            fetchDispatcherBuilder
        );

        ArticleRequest builder = new ArticleRequest(context);
        ExtrasBuilder extras = (ExtrasBuilder) builder.extras;

        extras.values.put(BooleanStates.TRUE_STATE, Boolean.FALSE);
        ArrayList mappers = new ArrayList();
        ArrayList keyers = new ArrayList();
        ArrayList fetchers = new ArrayList();
        ArrayList decoders = new ArrayList();
        ArrayList interceptors = new ArrayList();

        AppProvider blurHashDecoder = new AppProvider(this, (byte) 2);
        MediaDecoderFactory mediaDecoderFactory = new MediaDecoderFactory(new ProviderAdapter(blurHashDecoder, (byte) 6));
        KClassRef mediaClass = ClassRefs.of(MediaModel.class);
        decoders.add(new FactoryEntry(mediaDecoderFactory, mediaClass, (byte) 2));

        VideoFrameDecoderFactory videoFrameDecoderFactory = new VideoFrameDecoderFactory(new AppProvider(this, (byte) 3));
        KClassRef videoFrameClass = ClassRefs.of(VideoFrameModel.class);
        decoders.add(new FactoryEntry(videoFrameDecoderFactory, videoFrameClass, (byte) 2));

        VideoFrameKeyGenerator keyerA = new VideoFrameKeyGenerator();
        KClassRef kClass = ClassRefs.of(VideoFrameModel.class);
        fetchers.add(new EventPair(keyerA, kClass));

        DeferredLists registry = new DeferredLists(
            ListUtils.copyOf(mappers),
            ListUtils.copyOf(keyers),
            ListUtils.copyOf(fetchers),
            ListUtils.copyOf(decoders),
            ListUtils.copyOf(interceptors)
        );
        builder.registry = registry;
        LoaderConfigAdapter resolver = new LoaderConfigAdapter(loaderConfig);
        WrappedCallback pipeline = new WrappedCallback(resolver, (byte) 17);
        builder.factory = pipeline;

        Client2 result = builder.build();
        imageLoader$delegate.value = result;
        return result;
    }

    public final void injectDependencies() {
        if (!this.dependenciesReady) {
            this.dependenciesReady = true;
            Provider2 provider = (Provider2) (AppComponent) this.injector.getComponent();
            this.settings = (AppSettings) provider.settingsProvider.get();
            this.torSwitch = (TorSwitch) provider.torSwitchProvider.get();
            this.notesLazy = LazyRef.of(provider.notesProvider);
            this.profilesLazy = LazyRef.of(provider.profilesProvider);
            this.deviceTranslator = LazyRef.of(provider.translatorProvider);
            this.relayStoreLazy = LazyRef.of(provider.relayStoreProvider);
            this.cacheLazy = LazyRef.of(provider.cacheProvider);
        }
        super.onCreate();
    }

    @Override
    public final Object getComponent() {
        return this.injector.getComponent();
    }

    @Override
    public final void onCreate() {
        this.injectDependencies();
        String realName;
        if (Build.VERSION.SDK_INT >= 28) {
            realName = Application.getProcessName();
            realName.getClass();
        } else {
            Object realNameRaw;
            try {
                File cmdlineFileRef = new File("/proc/self/cmdline");
                String cmdlineStr = FileUtils.readText(cmdlineFileRef);
                // the process name ends at the first NUL of the command line
                realNameRaw = StringUtils.substringBefore(cmdlineStr, '\u0000', cmdlineStr);
            } catch (Throwable error) {
                realNameRaw = new Failure(error);
            }
            realName = (String) (realNameRaw instanceof Failure ? "" : realNameRaw);
        }

        // skip tor process
        if (StringUtils2.endsWith(realName, false, ":tor")) {
            return;
        }

        mainProcess = true;
        RuntimeFlags.enabled = false;

        JobElement startupCtxRef = Jobs.create();
        TaskDispatcher dispatcher = AppDispatchers.primary;
        DispatchersDefault mainplusRef = DispatchersDefault.element;

        ScopeWrapper startupScope = Scopes.of(CoroutineUtils.plus(startupCtxRef, mainplusRef));
        CoroutineTask4 bootstrapTask = new CoroutineTask4(this, null, (byte) 16);
        Coroutines.launch(startupScope, null, null, bootstrapTask, 3);

        ScopeWrapper backgroundScope = Scopes.of(CoroutineUtils.plus(Jobs.create(), mainplusRef));
        CoroutineTask2 scopeMTask = new CoroutineTask2(this, null, (byte) 1);
        Coroutines.launch(backgroundScope, null, null, scopeMTask, 3);

        SystemClock.uptimeMillis();
        ActivityManager.RunningAppProcessInfo myMemState = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myMemState);
        boolean isForeground = (myMemState.importance <= 100);

        BackgroundCheckScheduler scheduler = BackgroundCheckWorker.Companion;
        TorSwitch torSwitchBg1 = torSwitch;
        if (torSwitchBg1 == null) {
            ComposeUtils.throwUninitialized("torSwitch");
            throw null;
        }

        boolean torSwitchOnVal = (Boolean) torSwitchBg1.state.getValue();
        scheduler.getClass();
        CompletableFuture job = BackgroundCheckScheduler.schedule(this, torSwitchOnVal);

        // outside the foreground, give the scheduling up to two seconds
        if (!isForeground) {
            AtomicLong engageRef = StartupCounters.counter;
            try {
                long maxWaitMs = 2000L;
                job.get(maxWaitMs, TimeUnit.MILLISECONDS);
            } catch (TimeoutException ignored) {
            } catch (InterruptedException ignoredInterrupt) {
                Thread.currentThread().interrupt();
            } catch (ExecutionException | CancellationException ignoredExec) {
            }
        }
        int debugCounter = CoroutineDebug.counter;
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!this.mainProcess || level < 20) return;
        LazyRef deviceTranslatorRef = this.deviceTranslator;
        if (deviceTranslatorRef == null) {
            ComposeUtils.throwUninitialized("deviceTranslator");
            throw null;
        }
        TranslatorServiceClient client = ((TagCollector) deviceTranslatorRef.get()).repository;
        ((MediaSourceFactory2) client.session).clear();
        ScopeWrapper scope = (ScopeWrapper) client.repository;
        Coroutines.launch(scope, null, null, new TranslatorTask(client, null, (byte) 12), 3);
    }

    public static final int FLAG_NONE = 0;
    public volatile boolean mainProcess;
    public volatile String pendingTag;
}
