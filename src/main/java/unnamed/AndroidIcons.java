/*
 * The shell's tint for icons (ProfileScreen provides the shell view model's DefaultTint).
 */
package unnamed;

public final class AndroidIcons {
    private AndroidIcons() {
    }

    public static final ShellLocal LocalTint = new ShellLocal();
}
