/*
 * The media servers (Blossom) known for accounts: allUrls gives the server urls of the given
 * accounts (hex public keys), in the order given, each url once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class BlossomData {
    /** Each account's server urls, by hex public key. */
    public final Map serversByAccount;

    public BlossomData(Map serversByAccount) {
        this.serversByAccount = serversByAccount;
    }

    public List allUrls(List pubkeys) {
        LinkedHashSet urls = new LinkedHashSet();
        for (Object pubkey : pubkeys) {
            List servers = (List) serversByAccount.get(pubkey);
            if (servers != null) {
                urls.addAll(servers);
            }
        }
        return new ArrayList(urls);
    }
}
