/*
 * Sets a window up for edge-to-edge drawing: content no longer fits inside the system windows,
 * both bars become transparent, and the bar icon appearance follows the two flags.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * [SystemBarStyle] variant that makes system bars transparent and draws content behind them.
 */
public class EdgeToEdgeStyle extends SystemBarStyle {
    @Override
    public void applyWindowStyle(ActionBinding statusBarStyle, ActionBinding navigationBarStyle, Window window, View view, boolean z, boolean z2) {
        // The two style arguments are only null-checked here; they do not affect the result.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        WindowUtils.setDecorFitsSystemWindows(window, false);
        // Color 0 is fully transparent ARGB.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        InsetsHelper.enableLightBars(window);
        InsetsHelper.disableContrast(window);
        // Picks the insets controller by API level: 35 and up, 30 to 34, or below 30, where the
        // API 30 class is built with selector 0.
        InsetsController v30 = Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window, new MultiTypeWrapper(view), (byte) 1) : Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(window, new MultiTypeWrapper(view), (byte) 1) : new InsetsControllerApi30(window, new MultiTypeWrapper(view), (byte) 0);
        // Light bars are requested exactly when the matching flag is false.
        v30.setLightStatusBars(!z);
        v30.setLightNavigationBars(!z2);
    }
}
