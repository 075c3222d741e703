/*
 * A text pattern a normalizer strips from search text (the Regex it holds).
 */
package unnamed;

import kotlin.text.Regex;

public final class TextPattern {
    public final Regex regex;

    public TextPattern(Regex regex) {
        this.regex = regex;
    }
}
