/*
 * Something with a coroutine scope its work is launched in (CoroutineUtils3.launchIn).
 */
package unnamed;

public interface LaunchScopeOwner {
    kotlinx.coroutines.CoroutineScope scope();
}
