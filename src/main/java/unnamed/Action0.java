/*
 * A blocking action that returns a value, run interruptibly by CollectRequest kind 11.
 */
package unnamed;

public interface Action0 {
    Object call() throws Exception;
}
