/*
 * A one-shot hierarchy listener on the activity's decor view. When a SplashScreenView is added as
 * a child, it hands that view to SplashScreenHelper and then clears the decor view's hierarchy
 * listener. Removals are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.window.SplashScreenView;

import com.melneno.app.MainActivity;

public final class SplashScreenListener implements ViewGroup.OnHierarchyChangeListener {
    public final MainActivity activity;

    public SplashScreenListener(SplashScreenHelper splashScreenHelper, MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        // Children that are not SplashScreenView instances are ignored, and the listener stays
        // registered.
        if (child instanceof SplashScreenView) {
            SplashScreenHelper.handleSplashScreenView((SplashScreenView) child);
            View decorView = this.activity.getWindow().getDecorView();
            decorView.getClass();
            ((ViewGroup) decorView).setOnHierarchyChangeListener(null);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
    }
}
