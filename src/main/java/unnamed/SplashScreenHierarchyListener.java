/*
 * Watches the activity's decor view for an added SplashScreenView. When one appears it hands it to
 * ff6.l0 and then removes itself as listener, so later child additions are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.window.SplashScreenView;

import com.melneno.app.MainActivity;

public final class SplashScreenHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final MainActivity activity;

    /**
     * The helper argument is not stored; only the activity is kept.
     */
    public SplashScreenHierarchyListener(ff6 helper, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // Children of any other type are ignored, and the listener stays registered.
        if (child instanceof SplashScreenView) {
            SplashScreenView splashScreenView = (SplashScreenView) child;
            ff6.l0(splashScreenView);

            ((ViewGroup) this.activity.getWindow().getDecorView()).setOnHierarchyChangeListener(null);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
