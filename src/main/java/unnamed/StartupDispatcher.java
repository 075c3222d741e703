/*
 * Runs the four startup steps of a FeatureSet in a fixed order whenever it is notified.
 */
package unnamed;

public final class StartupDispatcher implements StartupObserver {
    public final FeatureSet feature;

    public StartupDispatcher(FeatureSet feature) {
        this.feature = feature;
    }

    /**
     * The order is early, deferred, background, then late, and each step is cast to its own type
     * before it runs.
     */
    @Override
    public final void c(StartupOwner owner) {
        ((EarlyStartup) this.feature.early).run();
        ((DeferredStartup) this.feature.deferred).run();
        ((BackgroundStartup) this.feature.background).run();
        ((LateStartup) this.feature.late).run();
    }
}
