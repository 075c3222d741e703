/*
 * The shell's locals for link previews (ProfileScreen provides them): the account's preview
 * loader and whether previews show their image.
 */
package unnamed;

public final class PreviewHolders {
    private PreviewHolders() {
    }

    public static final ShellLocal LocalLinkPreviews = new ShellLocal();
    public static final ShellLocal LocalPreviewMode = new ShellLocal();

    /**
     * Whether link previews may show where a note is drawn: true unless a screen that shows notes
     * without their preview cards provides false.
     */
    public static final androidx.compose.runtime.ProvidableCompositionLocal LocalPreviewsAllowed =
            androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(() -> Boolean.TRUE);
}
