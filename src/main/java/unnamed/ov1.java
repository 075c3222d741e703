/* The support hint's view model: dismissSupportHint hides the hint for good. */
package unnamed;

public interface ov1 {
    void dismissSupportHint();
}
