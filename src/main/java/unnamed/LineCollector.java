/*
 * Collects the lines it is given into a list (kind 3, the only kind built: a file's lines,
 * CoroutineTask2 kind 11).
 */
package unnamed;

public final class LineCollector implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final java.util.List lines;
    public final byte kind;

    public LineCollector(java.util.List lines, byte kind) {
        this.lines = lines;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(String line) {
        lines.add(line);
        return kotlin.Unit.INSTANCE;
    }
}
