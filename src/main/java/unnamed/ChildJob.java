/*
 * A DisposableHandle that also exposes its parent Job and takes a cancellation cause in
 * childCancelled, which returns a boolean.
 */
package unnamed;

public interface ChildJob extends DisposableHandle {
    Job getParent();

    boolean childCancelled(Throwable cause);
}
