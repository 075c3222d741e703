/*
 * The language codes detection may return and whose profiles the detector loads: the names of the
 * language-detector library's built-in profiles (such as "en", "de", "zh-CN").
 */
package unnamed;

import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.profiles.BuiltInLanguages;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SupportedLanguages {
    public static final Set<String> codes;

    static {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (LdLocale locale : BuiltInLanguages.getLanguages()) {
            names.add(locale.toString());
        }
        codes = Collections.unmodifiableSet(names);
    }

    private SupportedLanguages() {
    }
}
