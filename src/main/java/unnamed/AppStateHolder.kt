/*
 * The app's session holder as the background workers name it (DmCheckWorker's entry point): the
 * graph's SessionManager, which publishes the session state, restores the saved login and closes
 * the session again (see the workers' ensureStarted and shutdown).
 */
package unnamed

typealias AppStateHolder = SessionManager
