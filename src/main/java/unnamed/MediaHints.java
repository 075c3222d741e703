/* The tag lists a note's media parsing may use; NONE parses the content alone. */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class MediaHints {
    public static final List NONE = Collections.emptyList();

    private MediaHints() {
    }
}
