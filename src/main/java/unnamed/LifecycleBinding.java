/*
 * Puts a host's store into a context under a key once per lifecycle, and unregisters itself when
 * the lifecycle is destroyed.
 */
package unnamed;

public final class LifecycleBinding implements LifecycleObserver, AutoCloseable {
    public final String key;

    public final ComponentHost host;

    public boolean attached;

    public LifecycleBinding(String keyStore, ComponentHost host) {
        this.key = keyStore;
        this.host = host;
    }

    /**
     * A second attach before ON_DESTROY only logs a warning and does not register the observer
     * again.
     */
    public final void attach(LinkPreviewEntry viewModelContext, Registration lifecycleOwner) {
        if (this.attached) {
            Logger.warn("Already attached to lifecycleOwner");
            return;
        }
        this.attached = true;
        lifecycleOwner.addObserver(this);

        Store keyStore = ((Store) host.delegate.store);
        viewModelContext.put(this.key, keyStore);
    }

    @Override
    public final void close() {}

    /**
     * Resetting attached on ON_DESTROY lets a later attach register again.
     */
    @Override
    public final void onStateChanged(Callback lifecycleOwner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }
}
