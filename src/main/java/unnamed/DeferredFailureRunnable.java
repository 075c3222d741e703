/*
 * Delivers a deferred outcome to a target chosen by kind. Kinds 0 and 1 pass a failure result,
 * built from the exception and the timestamp, to the callback of a FilterFuture or a TaskRunner.
 * Any other kind reports a rendered-frame event for a video player through its analytics and its
 * listeners.
 */
package unnamed;

public final class DeferredFailureRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object error;
    public final long timestamp;

    public DeferredFailureRunnable(Object target, Object error, long timestamp, byte kind) {
        this.kind = kind;
        this.target = target;
        this.error = error;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        long timestamp = this.timestamp;
        Object error = this.error;
        Object target = this.target;

        switch (kind) {
            case 0: {
                FilterFuture filterFuture = (FilterFuture) target;
                Exception exception = (Exception) error;
                // ResultHolder.failure pairs the exception with the stored timestamp before the
                // callback receives it.
                filterFuture.callback.accept(ResultHolder.failure(exception, timestamp));
                break;
            }
            case 1: {
                TaskRunner tasks = (TaskRunner) target;
                Exception exception = (Exception) error;
                tasks.callback.accept(ResultHolder.failure(exception, timestamp));
                break;
            }
            default: {
                // In this case error holds an output object rather than an exception. It goes into
                // the analytics event and is compared with the renderer's current videoOutput.
                VideoSurfaceListener listener = ((HandlerDispatcher) target).callback;
                String log = PlayerUtil.label;
                VideoRenderer renderer = listener.player;
                AnalyticsDispatcher analytics = renderer.analytics;
                EventTimestamp token = analytics.currentEventTime();
                analytics.sendEvent(token, 26, new RenderedFrameEvent(token, error, timestamp));

                // Listeners are told only when the event concerns the output currently set on the
                // renderer.
                if (renderer.videoOutput == error) {
                    renderer.listeners.sendEvent(26, new PlayerEventCall((byte) 6));
                }
                break;
            }
        }
    }
}
