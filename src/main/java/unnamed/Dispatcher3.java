/*
 * Routes events to its sink (b) with the token that identifies the sender.
 */
package unnamed;

public final class Dispatcher3 {
    public final Sink b;

    public Dispatcher3(Sink sink) {
        this.b = sink;
    }

    /** Receives one event with its sender's token. */
    public interface Sink {
        void F(Event2 event, Token token);
    }
}
