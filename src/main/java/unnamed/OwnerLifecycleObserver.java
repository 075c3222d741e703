/*
 * Asks the owner to refresh whenever the lifecycle starts or stops, and does nothing on destroy.
 */
package unnamed;

public final class OwnerLifecycleObserver implements LifecycleCallbacks {
    public final LifecycleHost owner;

    public OwnerLifecycleObserver(LifecycleHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        this.owner.refresh();
    }

    @Override
    public final void onStop() {
        this.owner.refresh();
    }

    @Override
    public final void onDestroy() {
    }
}
