/*
 * The Tor overlays' controller as the screens read it from k37.c (TorUiKt's torStateLocal):
 * DeferredController, the one TorSetupContent builds, is its only implementation.
 */
package unnamed;

public interface TorOverlayController {
}
