/*
 * Normalizes text for search matching: it lower-cases with Locale.ROOT, decomposes with NFD,
 * strips combining marks and replaces dotless i. For example, "Éclair" becomes "eclair".
 */
package unnamed;

import java.text.Normalizer;
import java.util.Locale;
import kotlin.text.Regex;

public abstract class TextNormalizer {
    /**
     * \p{Mn} matches nonspacing combining marks, which NFD splits off from accented letters, so
     * removing them leaves the base letters.
     */
    public static final Regex accentMarksRegex = new Regex("\\p{Mn}+");

    /** The combining-marks pattern normalizeForSearch strips, as the settings search holds it. */
    public static final TextPattern pattern = new TextPattern(accentMarksRegex);

    public static final String normalizeForSearch(String input) {
        input.getClass();
        String lowerCase = input.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String normalize = Normalizer.normalize(lowerCase, Normalizer.Form.NFD);
        normalize.getClass();
        String replace = accentMarksRegex.replace(normalize, "");
        // dotless i becomes a plain i
        String replace2 = replace.replace((char) 305, 'i');
        replace2.getClass();
        return replace2;
    }
}
