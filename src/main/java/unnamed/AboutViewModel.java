/*
 * The about page's view model: b is the list the support section under the about section shows
 * (CollectionsBuilderKt.SupportSection's contributors). HelpViewModel (the help page's, which
 * shows the about section) is one, made by the screen's ViewModelStoreOwner.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class AboutViewModel extends ViewModel {
    public final Object b;

    public AboutViewModel(Object b) {
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AboutViewModel)) return false;
        AboutViewModel o = (AboutViewModel) other;
        return java.util.Objects.equals(b, o.b);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(b);
    }

    @Override
    public String toString() {
        return "zk6(b=" + b + ")";
    }
}
