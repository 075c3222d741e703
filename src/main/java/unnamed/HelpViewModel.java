/*
 * The help page's view model (CollectionsBuilderKt.HelpScreen fetches it from the screen's
 * ViewModelStoreOwner). Its content is ScreenLambda's about section, which reads the page's view
 * model as AboutViewModel and hands b to the support section under it (CollectionsBuilderKt.SupportSection,
 * whose rows join b's entries under the support_contributors heading, or leave the heading out
 * when b is empty). The first commit holds no list of the people the support section names, so
 * b is empty here and the section shows its text and donate button only.
 */
package unnamed;

import java.util.Collections;

public final class HelpViewModel extends AboutViewModel {
    /** The version name AboutScreen shows (its about_version text). */
    public static final String VERSION_NAME = "0.45.0";

    public HelpViewModel() {
        super(Collections.emptyList());
    }
}
