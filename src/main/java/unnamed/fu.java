/*
 * Coil's default image preview handler, the value LocalAsyncImagePreviewHandler gives where no
 * provider is above (LazyValueProvider case 10).
 */
package unnamed;

import coil3.compose.AsyncImagePreviewHandler;

public final class fu {
    public static final AsyncImagePreviewHandler a = AsyncImagePreviewHandler.Default;

    private fu() {
    }
}
