/*
 * Builds one of several values tied to the activity, chosen by the kind byte fixed at
 * construction. Kind 0 reports the activity fully drawn, and kinds 1 to 3 build a tracker, a
 * helper or a saved-state factory. Any other kind builds a back dispatcher. Kind 1 nests a kind-0
 * instance inside the tracker, so both work on the same activity.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.melneno.app.MainActivity;

public final class ActivityInitializer implements ValueProvider2 {
    public final byte kind;
    public final MainActivity activity;

    public ActivityInitializer(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object getValue2() {
        byte kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.reportFullyDrawn();
                return h66.a;
            case 1:
                // The nested kind-0 initializer gives the tracker a value provider that calls
                // reportFullyDrawn on this same activity when it is evaluated.
                return new FullyDrawnTracker(activity.s, new ActivityInitializer(activity, (byte) 0));
            case 2:
                ActivityHelper helper = new ActivityHelper();
                activity.a().d(helper);
                return helper;
            case 3:
                // When getIntent returns null, null extras are passed instead of a bundle.
                return new SavedStateFactory(activity.getApplication(), activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null);
            default:
                BackDispatcher dispatcher = new BackDispatcher(new BackFallback(activity, (byte) 9));
                // From API 33 the dispatcher is hooked up on the main thread.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!Objects2.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        // post returns at once, so off the main thread the dispatcher is returned
                        // before the queued task runs. Below API 33 nothing is registered.
                        new Handler(Looper.getMainLooper()).post(new MainThreadTask(activity, dispatcher, (byte) 8));
                    } else {
                        activity.n.a(new LifecycleObserverLambda(dispatcher, activity, (byte) 0));
                    }
                }
                return dispatcher;
        }
    }
}
