/*
 * Adds no behavior to BaseInsetsImpl. Both constructors pass the owning InsetsCompat, plus either
 * raw WindowInsets or another wrapper, straight to the superclass.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends BaseInsetsImpl {
    public WindowInsetsWrapper(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    public WindowInsetsWrapper(InsetsCompat insetsCompat, WindowInsetsWrapper windowInsetsWrapper) {
        super(insetsCompat, windowInsetsWrapper);
    }
}
