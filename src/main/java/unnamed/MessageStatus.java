/*
 * The send status of a direct message, stored by name (CoroutineTask2 kind 6): as MessageState.
 */
package unnamed;

public interface MessageStatus {
    String name();
}
