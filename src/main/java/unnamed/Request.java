/*
 * A pending request with a completion slot; g stores (or with null, clears) the value it
 * completes with.
 */
package unnamed;

public final class Request {
    public Object result;

    public void g(Object value) {
        this.result = value;
    }
}
