/*
 * Refreshes a screen controller's view (SuspendFunctionAdapter kind 11); not in the first commit, so it
 * throws.
 */
package unnamed;

public final class ViewUpdater {
    private ViewUpdater() {
    }

    public static void refresh(ScreenController controller) {
        throw new UnsupportedOperationException("ViewUpdater.refresh: its body is not in the first commit");
    }
}
