/*
 * Declares one load that turns a qq0 source into an ms2, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface ResourceLoader {
    ms2 load(qq0 source) throws IOException;
}
