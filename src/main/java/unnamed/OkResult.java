/*
 * Value wrapper for a list of texts; equality, hash and the Ok(texts=...) string all come from the
 * list alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OkResult implements ResultBase {
    public final List<String> texts;

    public OkResult(ArrayList arrayList) {
        // A null list throws an exception here, so no instance ever holds null.
        arrayList.getClass();
        this.texts = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OkResult) {
                if (this.texts.equals(((OkResult) obj).texts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.texts.hashCode();
    }

    public final String toString() {
        return "Ok(texts=" + this.texts + ")";
    }
}
