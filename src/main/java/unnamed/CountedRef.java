/*
 * Pairs an AsyncTask2 source with a mutable count that starts at zero.
 */
package unnamed;

public final class CountedRef {
    public final AsyncTask2 source;
    public int count;

    public CountedRef(AsyncTask2 sourceChannel) {
        this.source = sourceChannel;
    }
}
