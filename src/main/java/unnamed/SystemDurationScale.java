/*
 * Supplies an animation duration scale as a coroutine context element, taken from the global
 * animator_duration_scale setting. The first call to getDurationScale looks up or creates a
 * per-context state flow of that setting and stores its value in scaleState. Once a scope is set,
 * that call also launches a job over the flow and this instance, and later calls only read
 * scaleState. The context-element methods delegate to ContextOps.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

// Uses the system animator duration scale as the scale factor.
public final class SystemDurationScale implements DurationScale {

    public final Context context;
    public final ScaleState scaleState;
    /**
     * Set once the job is launched; while it is null, each getDurationScale call repeats the
     * setup.
     */
    public SupervisorJobHandle job;
    /**
     * Until this is assigned, getDurationScale cannot launch the job and only returns the stored
     * scale.
     */
    public Coroutine scope;

    public SystemDurationScale(Context context) {
        this.context = context;
        // Starts at 1, the same default used when the setting cannot be read.
        this.scaleState = new ScaleState(1f);
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Element get(ContextKey key) {
        return ContextOps.get(this, key);
    }

    @Override
    public final CoroutineContext2 minusKey(ContextKey key) {
        return ContextOps.minusKey(this, key);
    }

    @Override
    public final CoroutineContext2 plus(CoroutineContext2 context) {
        return ContextOps.plus(this, context);
    }

    @Override
    public final float getDurationScale() {
        if (job == null) {
            Context context = this.context;
            ContextCache cache = AnimatorScaleFlows.cache;
            RelayListFlow flow;
            // One shared flow per context, watching the global animator scale setting.
            synchronized (cache) {
                // The cache is shared across instances, so every instance with the same context
                // reuses one flow.
                Object cached = cache.get(context);
                if (cached == null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = Settings.Global.getUriFor("animator_duration_scale");
                    ScaleChannel channel = ChannelFactory.create(-1, 6, null);
                    Handler handler = HandlerFactory.createAsync(Looper.getMainLooper());
                    ScaleObserver observer = new ScaleObserver(channel, handler);
                    ObserveScaleBlock block = new ObserveScaleBlock(contentResolver, uri, observer, channel, context, null);
                    BlockFlow changes = new BlockFlow(block, (byte) 5);
                    ParentJob parentJob = FlowSupport.newSupervisorJob();
                    CoroutineContext2 flowContext = ContextOps.plus(parentJob, DispatcherHolder.dispatcher);
                    // The state flow starts from the setting's current value, read with 1.0 as the
                    // default, and runs in a scope made of a new supervisor job plus
                    // DispatcherHolder.dispatcher.
                    cached = FlowSupport.stateIn(changes, new Coroutine(flowContext), new SubscriptionStart(0L, Long.MAX_VALUE),
                            Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F));
                    cache.put(context, cached);
                }
                flow = (RelayListFlow) cached;
            }
            // The flow's latest value is copied before the scope check, so the early return below
            // still gives a current scale.
            scaleState.setFloatValue(((Number) flow.getValue()).floatValue());
            Coroutine localScope = scope;
            // Without a scope, no job is set and this returns the stored scale, so the next call tries again.
            if (localScope == null) {
                CoroutineErrors.warn("MotionDurationScale scale factor requested before recomposer loop start");
                return scaleState.getFloatValue();
            }
            SupervisorJobHandle jobHandle = CoroutineLauncher.launch(localScope, null, null, new MultiSuspendLambda(flow, this, null, (byte) 3), 3);
            this.job = jobHandle;
        }
        return scaleState.getFloatValue();
    }
}
