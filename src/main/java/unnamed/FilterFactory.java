/*
 * R8's outlines of the toString steps of Kotlin data classes, as the decompiled value classes call
 * them: flags and the labels between them appended to the builder.
 */
package unnamed;

public final class FilterFactory {

    private FilterFactory() {
    }

    /** Appends first, label, second and nextLabel. */
    public static void z(StringBuilder builder, boolean first, String label, boolean second, String nextLabel) {
        builder.append(first);
        builder.append(label);
        builder.append(second);
        builder.append(nextLabel);
    }

    /** The same as z. */
    public static void append(StringBuilder builder, boolean first, String label, boolean second, String nextLabel) {
        z(builder, first, label, second, nextLabel);
    }

    /** Appends the last flag and the closing text, and returns the built string. */
    public static String m(StringBuilder builder, boolean last, String end) {
        builder.append(last);
        builder.append(end);
        return builder.toString();
    }
}
