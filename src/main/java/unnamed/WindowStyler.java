/*
 * Sets the short-edge display cutout mode on the given window's attributes through
 * DisplayCutoutHelper.
 */
package unnamed;

import android.view.Window;

public class WindowStyler extends BaseWindowStyler {

    @Override
    public void apply(Window window) {
        DisplayCutoutHelper.setShortEdgeCutoutMode(window.getAttributes());
    }
}
