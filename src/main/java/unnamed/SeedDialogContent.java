/*
 * The seed-copy dialog's button contents (ComposeContentLambda kind 16): the cancel button shows
 * the app's shared "Cancel" label.
 */
package unnamed;

public final class SeedDialogContent {
    /** The dismiss button's label, a RowScope content lambda. */
    public static final Object CANCEL = UiComposables.dialogCancelLabel;

    private SeedDialogContent() {
    }
}
