/*
 * A touch target whose callback (a()) answers each motion event; its answer to ACTION_DOWN decides
 * whether the rest of the stream is dispatched to it.
 */
package unnamed;

public final class Touch {
    public final Object callback;

    public Touch(Object callback) {
        this.callback = callback;
    }

    public Object a() {
        return this.callback;
    }
}
