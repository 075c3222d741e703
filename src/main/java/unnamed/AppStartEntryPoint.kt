/*
 * What the application's start-up work (CoroutineTask4 kind 16) takes from the app's component,
 * in the shape of a Hilt entry point: the component (AppComponent) implements it.
 */
package unnamed

interface AppStartEntryPoint {
    /** The graph's one AccountMigrator (the binding MelnenoApp holds lazily as relayStoreLazy). */
    fun accountMigrator(): AccountMigrator
}
