/* The poll store's PollState per note id; callers lock the cache itself around get-or-create. */
package unnamed;

import java.util.HashMap;

public final class PollCache extends HashMap<String, Object> {
}
