package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Table implements ArticleBlock {
    public final List header;
    public final ArrayList rows;

    public Table(List header, ArrayList rows) {
        this.header = header;
        this.rows = rows;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Table) {
                Table table = (Table) obj;
                // Both lists must be equal by their own equals for two tables to match.
                return this.header.equals(table.header) && this.rows.equals(table.rows);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Header hash times 31 plus the rows hash, built from the same two fields as equals so
        // equal tables hash alike.
        int hashCode = this.header.hashCode() * 31;
        return this.rows.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "Table(header=" + this.header + ", rows=" + this.rows + ")";
    }
}
