/*
 * An IOException for write failures, with a message built either from file paths and an error text
 * or from running out of room in a flat byte array.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class OutOfSpaceException extends IOException {
    public OutOfSpaceException(File src, File dest, String error) {
        super(describe(src, dest, error));
    }

    private static String describe(File src, File dest, String error) {
        // Builds "src -> dest: error" and drops the arrow part when dest is null. For example, a,
        // null and "full" give "a: full".
        StringBuilder description = new StringBuilder(src.toString());
        if (dest != null) {
            description.append(" -> " + dest);
        }
        description.append(": ".concat(error));
        return (description.toString());
    }

    public OutOfSpaceException(IndexOutOfBoundsException e) {
        // The original IndexOutOfBoundsException is kept as the cause.
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", e);
    }

    public OutOfSpaceException() {}
}
