/*
 * Reading a picked file's content failed (no stream, an I/O or a permission error, the cause).
 */
package unnamed;

public final class ReadFailure extends Exception {
    public ReadFailure(Throwable cause) {
        super(cause == null ? "cannot read content" : cause.getMessage(), cause);
    }
}
