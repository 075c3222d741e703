/*
 * What a screen controller's observer is registered with (SuspendFunctionAdapter kind 11).
 */
package unnamed;

public interface PagerPresenter {
}
