/*
 * Receives the body of each STATUS_CLIENT event from tor's control port, as TorEventForwarder
 * passes it on (for example "NOTICE BOOTSTRAP PROGRESS=50 TAG=loading_descriptors ...").
 */
package unnamed

fun interface StatusListener {
    fun onStatus(body: String)
}
