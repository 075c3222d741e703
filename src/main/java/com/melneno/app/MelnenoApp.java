package com.melneno.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.ImageLoadersKt;
import coil3.SingletonImageLoader;

import dagger.Lazy;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.internal.DoubleCheck;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.AppComponent;
import unnamed.AppProvider;
import unnamed.AppSettings;
import unnamed.BackgroundCheckScheduler;
import unnamed.CollectRequest;
import unnamed.AppStartTasks.CoroutineTask2;
import unnamed.CoroutineTask4;
import unnamed.HolderCallback;
import unnamed.LoaderConfig;
import unnamed.LoaderConfigAdapter;
import unnamed.MediaDecoderFactory;
import unnamed.MediaModel;
import unnamed.MediaSourceFactory2;
import unnamed.ProviderAdapter;
import unnamed.RuntimeFlags;
import unnamed.TagCollector;
import unnamed.TorSwitch;
import unnamed.TranslatorServiceClient;
import unnamed.TranslatorTask;
import unnamed.VideoFrameDecoderFactory;
import unnamed.VideoFrameKeyGenerator;
import unnamed.VideoFrameModel;
import unnamed.WrappedCallback;

/**
 * The application; its component is the app's hand-written graph (AppComponent), which it holds
 * the way Hilt's generated application code does, so EntryPointAccessors.fromApplication works.
 */
public final class MelnenoApp extends Application implements SingletonImageLoader.Factory, GeneratedComponentManagerHolder {

    /** Scope that lives for the whole process. */
    public final CoroutineScope appScope;
    public final kotlin.Lazy sharedCache;

    public final ApplicationComponentManager injector = new ApplicationComponentManager(() -> new AppComponent(this));
    public AppSettings settings;
    public TorSwitch torSwitch;
    public Lazy http;
    public Lazy profilesLazy;
    public Lazy deviceTranslator;
    public Lazy relayStoreLazy;
    public Lazy mediaHttp;
    public boolean dependenciesReady = false;

    public MelnenoApp() {
        CompletableJob rootJob = SupervisorKt.SupervisorJob(null);
        this.appScope = CoroutineScopeKt.CoroutineScope(rootJob.plus(Dispatchers.getDefault()));
        AppProvider cacheProvider = new AppProvider(this, (byte) 0);
        kotlin.Lazy sharedCacheValue = LazyKt.lazy(cacheProvider);
        this.sharedCache = sharedCacheValue;
    }

    @Override
    public final ImageLoader newImageLoader(final Context context) {
        context.getClass();
        CoroutineScope scopeWrapper = this.appScope;
        CoroutineTask2 coroutineTask2 = new CoroutineTask2(this, null, (byte) 0);
        BuildersKt.launch(scopeWrapper, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutineTask2);

        final Ref.ObjectRef imageLoader$delegate = new Ref.ObjectRef();

        AppProvider factoryOriginal = new AppProvider(this, (byte) 1);
        CollectRequest fetchScopeBuilder = new CollectRequest(this, null, (byte) 17);
        HolderCallback fetchDispatcherBuilder = new HolderCallback(imageLoader$delegate, (byte) 25);
        LoaderConfig loaderConfig = new LoaderConfig(
            scopeWrapper,
            factoryOriginal,
            fetchScopeBuilder,
            fetchDispatcherBuilder
        );

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        ImageLoadersKt.serviceLoaderEnabled(builder, false);
        // Two fetcher factories, each for its own data class, and one keyer.
        ComponentRegistry.Builder registry = new ComponentRegistry.Builder();

        AppProvider blurHashDecoder = new AppProvider(this, (byte) 2);
        MediaDecoderFactory mediaDecoderFactory = new MediaDecoderFactory(new ProviderAdapter(blurHashDecoder, (byte) 6));
        registry.add(mediaDecoderFactory, JvmClassMappingKt.getKotlinClass(MediaModel.class));

        VideoFrameDecoderFactory videoFrameDecoderFactory = new VideoFrameDecoderFactory(new AppProvider(this, (byte) 3));
        registry.add(videoFrameDecoderFactory, JvmClassMappingKt.getKotlinClass(VideoFrameModel.class));

        VideoFrameKeyGenerator keyerA = new VideoFrameKeyGenerator();
        registry.add(keyerA, JvmClassMappingKt.getKotlinClass(VideoFrameModel.class));

        builder.components(registry.build());
        LoaderConfigAdapter resolver = new LoaderConfigAdapter(loaderConfig);
        WrappedCallback pipeline = new WrappedCallback(resolver, (byte) 17);
        builder.eventListenerFactory(pipeline);

        ImageLoader result = builder.build();
        imageLoader$delegate.element = result;
        return result;
    }

    public final void injectDependencies() {
        if (!this.dependenciesReady) {
            this.dependenciesReady = true;
            AppComponent provider = (AppComponent) this.injector.generatedComponent();
            this.settings = (AppSettings) provider.appSettingsProvider.get();
            this.torSwitch = (TorSwitch) provider.torSwitchProvider.get();
            this.http = DoubleCheck.lazy(provider.httpClientProvider);
            this.profilesLazy = DoubleCheck.lazy(provider.newnymSchedulerProvider);
            this.deviceTranslator = DoubleCheck.lazy(provider.tagCollectorProvider);
            this.relayStoreLazy = DoubleCheck.lazy(provider.accountMigratorProvider);
            this.mediaHttp = DoubleCheck.lazy(provider.httpClientHolderProvider);
        }
        super.onCreate();
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return this.injector;
    }

    @Override
    public final Object generatedComponent() {
        return this.injector.generatedComponent();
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
                String cmdlineStr = FilesKt.readText(cmdlineFileRef, Charsets.UTF_8);
                // the process name ends at the first NUL of the command line
                realNameRaw = StringsKt.substringBefore(cmdlineStr, '\u0000', cmdlineStr);
            } catch (Throwable error) {
                realNameRaw = ResultKt.createFailure(error);
            }
            realName = (String) (realNameRaw instanceof Result.Failure ? "" : realNameRaw);
        }

        // skip tor process
        if (StringsKt.endsWith(realName, ":tor", false)) {
            return;
        }

        mainProcess = true;
        RuntimeFlags.enabled = false;

        CompletableJob startupCtxRef = SupervisorKt.SupervisorJob(null);

        CoroutineScope startupScope = CoroutineScopeKt.CoroutineScope(startupCtxRef.plus(Dispatchers.getDefault()));
        CoroutineTask4 bootstrapTask = new CoroutineTask4(this, null, (byte) 16);
        BuildersKt.launch(startupScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, bootstrapTask);

        CoroutineScope backgroundScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        CoroutineTask2 scopeMTask = new CoroutineTask2(this, null, (byte) 1);
        BuildersKt.launch(backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scopeMTask);

        SystemClock.uptimeMillis();
        ActivityManager.RunningAppProcessInfo myMemState = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myMemState);
        boolean isForeground = (myMemState.importance <= 100);

        TorSwitch torSwitchBg1 = torSwitch;
        if (torSwitchBg1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("torSwitch");
            throw null;
        }

        boolean torSwitchOnVal = (Boolean) torSwitchBg1.state.getValue();
        CompletableFuture job = BackgroundCheckScheduler.schedule(this, torSwitchOnVal);

        // outside the foreground, give the scheduling up to two seconds
        if (!isForeground) {
            try {
                long maxWaitMs = 2000L;
                job.get(maxWaitMs, TimeUnit.MILLISECONDS);
            } catch (TimeoutException ignored) {
            } catch (InterruptedException ignoredInterrupt) {
                Thread.currentThread().interrupt();
            } catch (ExecutionException | CancellationException ignoredExec) {
            }
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!this.mainProcess || level < 20) return;
        Lazy deviceTranslatorRef = this.deviceTranslator;
        if (deviceTranslatorRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceTranslator");
            throw null;
        }
        TranslatorServiceClient client = ((TagCollector) deviceTranslatorRef.get()).repository;
        client.stopIdleTimer();
        CoroutineScope scope = (CoroutineScope) client.getScope();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranslatorTask(client, null, (byte) 12));
    }

    public static final int FLAG_NONE = 0;
    public volatile boolean mainProcess;
    public volatile String pendingTag;
}
