/*
 * What RouteContentRenderer names under names other files use for other classes (imported there by
 * an added line each): ItemRenderer, the four-argument composable content the graph's
 * ComposableLambdaImpl takes (render is its invoke); NavigationAction, TaskDispatcher and
 * TaskContinuation, the renderer's callbacks on its NavController, each by the byte given. The
 * files of those names are other classes (NavigationAction.java: back-callback steps on a
 * NavGraphHolder, out of the build; TaskDispatcher.java: a merged action over a payload, its kind 7
 * a decoder lookup; TaskContinuation.java: task bodies, its kind 9 a repository fetch). Written from
 * the renderer's calls: the kinds the settings destinations (13, 14) create do their work; the
 * others are created only in branches no creator in the tree selects, for screens the tree holds
 * no body of, and say so when run.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class RouteContentRendererParts {
    private RouteContentRendererParts() {
    }

    /** A destination's content: (animated scope, back-stack entry, composer, changed flags). */
    public interface ItemRenderer extends Function4<Object, Object, Object, Object, Object> {
        Object render(Object scope, Object entry, Object composer, Object changed);

        @Override
        default Object invoke(Object scope, Object entry, Object composer, Object changed) {
            return render(scope, entry, composer, changed);
        }
    }

    /**
     * Kind 16 (the Account page's leave, once logged out) and 17 (the settings search's back to the
     * hub) leave the destination.
     */
    public static final class NavigationAction implements Action {
        public final NavController navigator;
        public final byte kind;

        public NavigationAction(NavController navigator, byte kind) {
            this.navigator = navigator;
            this.kind = kind;
        }

        @Override
        public Unit invoke() {
            if (kind != 16 && kind != 17) {
                throw unselected("NavigationAction", kind);
            }
            navigator.popBackStack();
            return Unit.INSTANCE;
        }
    }

    /** Kinds 0, 7 and 8: callbacks of screens RouteContentRenderer draws in kinds no creator selects. */
    public static final class TaskDispatcher implements Function0<Unit> {
        public final NavController navigator;
        public final byte kind;

        public TaskDispatcher(NavController navigator, byte kind) {
            this.navigator = navigator;
            this.kind = kind;
        }

        @Override
        public Unit invoke() {
            throw unselected("TaskDispatcher", kind);
        }
    }

    /**
     * Kind 9: the effect a settings page the route doesn't name runs (FilterRow.scaffold): it
     * leaves the destination, as there is no page to show.
     */
    public static final class TaskContinuation implements Function2<Object, Continuation<? super Unit>, Object> {
        public final NavController navigator;
        public final byte kind;

        public TaskContinuation(NavController navigator, Continuation<? super Unit> completion, byte kind) {
            this.navigator = navigator;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object scope, Continuation<? super Unit> completion) {
            navigator.popBackStack();
            return Unit.INSTANCE;
        }
    }

    /**
     * Kind 21: opens a settings search result (the result's page, focused on the result's row when
     * one is given), only while the search's entry is resumed, so a double tap opens one page.
     */
    public static final class ProfileFetcher implements Function2<Object, Object, Unit> {
        public final NavBackStackEntry entry;
        public final NavController navigator;
        public final byte kind;

        public ProfileFetcher(NavBackStackEntry entry, NavController navigator, byte kind) {
            this.entry = entry;
            this.navigator = navigator;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Object page, Object focus) {
            if (entry.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                String route = "settings/" + ((SettingsPage) page).o;
                navigator.navigate(focus == null ? route : route + "?focus=" + Uri.encode((String) focus));
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * A settings page's one-argument action, while the page's entry is resumed: kinds 0 (the Relays
     * page's rows to the DM and search relay pages) and 1 (the Media page's row to Reactions) open
     * the page given; kind 2 (Help) opens the profile of the public key given, where the graph has
     * profiles.
     */
    public static final class EntryFunction implements Function1<Object, Unit> {
        public final NavBackStackEntry entry;
        public final NavController navigator;
        public final byte kind;

        public EntryFunction(NavBackStackEntry entry, NavController navigator, byte kind) {
            this.entry = entry;
            this.navigator = navigator;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Object target) {
            if (entry.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return Unit.INSTANCE;
            }
            if (kind != 2) {
                navigator.navigate("settings/" + ((SettingsPage) target).o);
            } else if (navigator.getGraph().findNode("profile/{npub}") != null) {
                navigator.navigate("profile/" + KeyEncoder.encode((String) target));
            }
            return Unit.INSTANCE;
        }
    }

    /** Kind 19: the activity's action of a screen RouteContentRenderer draws in its kind 3, which no creator selects. */
    public static final class ActivityAction implements Function0<Unit> {
        public final Activity activity;
        public final byte kind;

        public ActivityAction(Activity activity, byte kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public Unit invoke() {
            throw unselected("ActivityAction", kind);
        }
    }

    /** The error a callback or screen of a renderer kind that no creator in the tree builds gives. */
    static IllegalStateException unselected(String what, int kind) {
        return new IllegalStateException(what + " " + kind + ": a RouteContentRenderer screen no creator in the tree selects; the tree holds no body for it");
    }
}
