/*
 * Shared composables under the names the address card calls them by: avatar is
 * CollectionsBuilderKt.AvatarImage (a round profile picture of the given size).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class UiNodes {
    private UiNodes() {
    }

    public static void avatar(String pictureUrl, Modifier modifier, float size, String contentDescription, Composer composer, int changed, int defaults) {
        CollectionsBuilderKt.AvatarImage(pictureUrl, modifier, size, contentDescription, composer, changed, defaults);
    }
}
