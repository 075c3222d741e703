/*
 * Holds up to three captured objects and, when a() is called, runs one of six teardown steps
 * chosen by kind. Most steps remove a key or listener from a collection, and some also clear or
 * close a related object. Any kind above 4 selects the last step.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Ref;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.animation.AnimatedContentTransitionScopeImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;

public final class CleanupTask implements DisposableEffectResult {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 1 and stores the SnapshotStateList in first, so a() later casts the fields back in that layout.
     */
    public CleanupTask(DialogNavigator second, NavBackStackEntry third, SnapshotStateList first) {
        this.kind = 1;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    public CleanupTask(Object obj, Object obj2, Object obj3, byte kind) {
        this.kind = (byte) kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void dispose() {
        byte kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((SnapshotStateList) first).remove(second);
                ((AnimatedContentTransitionScopeImpl) third).getTargetSizeMap$animation().remove(second);
                return;
            case 1:
                // The entry is handed to the session's b().c before it is removed from the SnapshotStateList.
                NavBackStackEntry entry = (NavBackStackEntry) third;
                ((DialogNavigator) second).onTransitionComplete$navigation_compose_release(entry);
                ((SnapshotStateList) first).remove(entry);
                return;
            case 2:
                ((LifecycleOwner) first).getLifecycle().removeObserver((LifecycleObserver) second);
                return;
            case 3:
                ((LifecycleOwner) first).getLifecycle().removeObserver((LifecycleObserver) second);
                // The subscription in Ref.ObjectRef.o may be null, and it is closed only when present, after
                // the listener is removed.
                Subscription sub = (Subscription) ((Ref.ObjectRef) third).element;
                if (sub != null) {
                    sub.close();
                }
                return;
            case 4:
                NavigationHost navigationHost = (NavigationHost) first;
                navigationHost.b.p.remove((ItemKey) second);
                ((DeferredController) third).f = null;
                return;
            default:
                qt5 holder = (qt5) first;
                // Saving happens only if the object removed from holder.p is this same registry
                // instance, so a key that was re-registered meanwhile is left alone.
                Object removed = holder.p.l(second);
                SaveableStateRegistry registry = (SaveableStateRegistry) third;
                if (removed == registry) {
                    Map saved = holder.o;
                    Map map = registry.d();
                    // An empty result removes the key from the saved map instead of storing an
                    // empty map.
                    if (map.isEmpty()) {
                        saved.remove(second);
                    } else {
                        saved.put(second, map);
                    }
                }
                return;
        }
    }
}
