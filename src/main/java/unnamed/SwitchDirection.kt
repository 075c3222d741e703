/*
 * Which way a Tor switch the user confirmed is going while it runs (DeferredState.toggleState):
 * the Tor rows show "Turning Tor on…" for ON and "Turning Tor off…" for OFF.
 */
package unnamed

enum class SwitchDirection { ON, OFF }
