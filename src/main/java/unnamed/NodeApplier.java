/*
 * Operations on a node tree that has a current node. invokeOn calls a function with current() and
 * a state, and onChangesComplete does nothing by default.
 */
package unnamed;

public interface NodeApplier {

    Object current();

    void down(Object node);

    void up();

    void insertTopDown(int index, Object node);

    void insertBottomUp(int index, Object node);

    void remove(int index, int count);

    void move(int from, int to, int count);

    void clear();

    default void onChangesComplete() {
    }

    default void invokeOn(Function2 function2, Object state) {
        function2.invoke(current(), state);
    }
}
