/*
 * Holds one lo2 value, and its toString renders that value's text inside "Removed[...]".
 */
package unnamed;

public final class RemovedState {
    public final lo2 state;

    public RemovedState(lo2 state) {
        this.state = state;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.state + "]";
    }
}
