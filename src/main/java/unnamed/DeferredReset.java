/*
 * Runs one reset chosen by id on a target object: clearing a view holder's removed and attached
 * flags, a profile loader's loading flag, a view's scope-observer flag, or a post view model's
 * loading and zap flows.
 */
package unnamed;

public final class DeferredReset {
    public final Object target;
    public final byte $id;

    public DeferredReset(ScopeHolder owner, Object target, byte id) {
        this.$id = id;

        this.target = target;
    }

    public final void run() {
        // Ids 0 to 2 have their own cases; any other id takes the default, so the target must then
        // be a PostViewModel or the cast throws ClassCastException.
        switch (this.$id) {
            case 0:
                ViewScopeHolder vh = (ViewScopeHolder) this.target;
                vh.removed.setValue(false);
                vh.attached.setActive(false);
                return;
            case 1:
                LoadingHolder holder = (LoadingHolder) this.target;
                ProfileLoader loader = holder.loader;
                loader.loading = false;
                return;
            case 2:
                ObservedView view = (ObservedView) this.target;
                view.setScopeObserverAttached(false);
                return;
            default:
                PostViewModel vm = (PostViewModel) this.target;
                ValueState flow = vm.loadingState.loadingFlow;
                Boolean bool = Boolean.FALSE;
                flow.update(null, bool);
                vm.zapState.zapFlow.update(null, bool);
                return;
        }
    }
}
