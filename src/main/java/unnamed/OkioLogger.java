/*
 * Holds one java.util.logging Logger named okio.Okio, created when the class is loaded.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class OkioLogger {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
