/*
 * Process-wide flags set at start-up: MelnenoApp turns [enabled] off in the main process.
 */
package unnamed;

public final class RuntimeFlags {
    public static volatile boolean enabled = true;

    private RuntimeFlags() {
    }
}
