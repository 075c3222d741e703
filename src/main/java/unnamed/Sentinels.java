/*
 * The composer's marker for a remembered slot never written (Composer.Empty), as the bundled
 * layout code compares against it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class Sentinels {
    public static final Object a = Composer.Companion.getEmpty();

    private Sentinels() {
    }
}
