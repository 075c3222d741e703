/*
 * Looks up a host name and returns a list of results, throwing UnknownHostException when the
 * lookup fails.
 */
package unnamed;

import java.net.UnknownHostException;
import java.util.List;

public interface HostResolver {
   ResolverConfig DEFAULT = new ResolverConfig((byte) 5, false);

   List get(String host) throws UnknownHostException;
}
