/*
 * Hides and shows the on-screen keyboard for a view, using the window insets controller when the
 * view has one and the base controller otherwise. hide registers a listener holding a flag, falls
 * back to InputMethodManager when the flag is still unset, then removes the listener and hides the
 * IME insets. show does an input method query on older API levels, shows the IME insets when
 * possible, and always ends by calling the base show.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyboardInsetsController extends KeyboardControllerBase {
    public View view;

    public KeyboardInsetsController(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void hide() {
        View view = this.view;
        WindowInsetsController windowInsetsController = view != null ? view.getWindowInsetsController() : null;
        // With no view or no insets controller, the whole job goes to the base implementation, and
        // nothing below runs.
        if (windowInsetsController == null) {
            super.hide();
            return;
        }
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        ControllableInsetsListener controllableInsetsListener = new ControllableInsetsListener(atomicBoolean);
        windowInsetsController.addOnControllableInsetsChangedListener(controllableInsetsListener);
        // The flag is read right after the listener is registered; while it is still false, the
        // keyboard is also hidden through InputMethodManager using the view's window token.
        if (!atomicBoolean.get() && view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The listener is removed before the IME insets are hidden, so it lives only for this one
        // call.
        windowInsetsController.removeOnControllableInsetsChangedListener(controllableInsetsListener);
        windowInsetsController.hide(WindowInsets.Type.ime());
    }

    @Override
    public final void show() {
        View view = this.view;
        // On API levels below 33 the input method manager is queried before showing; on newer
        // levels this step is skipped.
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        WindowInsetsController windowInsetsController = view != null ? view.getWindowInsetsController() : null;
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsets.Type.ime());
        }
        super.show();
    }
}
