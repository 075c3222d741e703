/*
 * How the last Tor switch failed (DeferredState.errorState): TorErrorMessage shows "Tor could not
 * be turned on" for ON_FAILED and "Tor could not be turned off" for OFF_FAILED.
 */
package unnamed

enum class TorToggleState { ON_FAILED, OFF_FAILED }
