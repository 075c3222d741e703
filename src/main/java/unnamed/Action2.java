/*
 * The action a session store applies with an event (SessionHolder2's store, UiActionHandler kind
 * 26).
 */
package unnamed;

public interface Action2 {
    void apply(Event2 event);
}
