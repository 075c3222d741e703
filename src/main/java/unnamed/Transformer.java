/*
 * A single-method interface that maps a Modifier to a new Modifier, given a boolean key.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface Transformer {
    Modifier transform(Modifier block, boolean key);
}
