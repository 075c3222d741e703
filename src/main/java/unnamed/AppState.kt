/*
 * The app's session holder as the background tip check names it (TipCheckWorker's entry point):
 * the graph's SessionManager (see the worker's load).
 */
package unnamed

typealias AppState = SessionManager
