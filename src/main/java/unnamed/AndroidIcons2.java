/*
 * The account's profile-and-note reference resolver (ProfileRepository2), which ProfileScreen
 * provides to note text.
 */
package unnamed;

public final class AndroidIcons2 {
    private AndroidIcons2() {
    }

    public static final ShellLocal LocalProfileRepository = new ShellLocal();
}
