/*
 * The table block handler of the article markdown parser (kind 6, the only kind built): a line with
 * "|" cells followed by a delimiter row ("---", ":--", "--:" cells) starts a table.
 */
package unnamed;

public final class BlockHandler {
    public final byte kind;

    public BlockHandler(byte kind) {
        this.kind = kind;
    }

    /** Whether [line] with the delimiter row [next] starts a table. */
    public boolean startsTable(String line, String next) {
        if (next == null || line.indexOf('|') < 0) return false;
        java.util.List<String> cells = SessionState3.splitRow(next);
        if (cells.isEmpty()) return false;
        for (String cell : cells) {
            if (!cell.matches(":?-+:?")) return false;
        }
        return SessionState3.splitRow(line).size() == cells.size();
    }
}
