/*
 * The view-model store owner of the composition (LocalViewModelStoreOwner.current, with its
 * fallback to the view tree's owner): null where nothing provides one.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public final class CurrentViewModelStoreOwner {
    private CurrentViewModelStoreOwner() {
    }

    public static ViewModelStoreOwner a(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
