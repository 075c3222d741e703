/*
 * MainActivity's name for the app-side Tor manager, which the first commit holds as
 * NewnymScheduler (holds by tag, the session job, the state flow and NEWNYM pacing).
 */
package unnamed

typealias TorManager = NewnymScheduler
