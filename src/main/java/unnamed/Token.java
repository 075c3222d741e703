/*
 * Identifies the sender of an event given to a Dispatcher3 sink.
 */
package unnamed;

public final class Token {
    public final String id;

    public Token(String id) {
        this.id = id;
    }
}
