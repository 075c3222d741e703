/*
 * Holds the navigation controller the shell's navigation effects act on (field b); its listener
 * registration (UiActionHandler kind 0) and lifecycle binding (kind 5) go through it.
 */
package unnamed;

public final class NavGraphHolder {
    public final a73 b;

    public NavGraphHolder(a73 navController) {
        this.b = navController;
    }
}
