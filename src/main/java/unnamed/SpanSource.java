/*
 * Where further spans come from: spansFrom gives the spans after an end index (all of them for
 * null), status what the source is doing.
 */
package unnamed;

import java.util.List;

public interface SpanSource {
    List spansFrom(Integer end);

    Object status();
}
