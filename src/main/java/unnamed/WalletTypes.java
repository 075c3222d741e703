/*
 * The Monero wallet account CollectRequest's kind 27 writes to the wallet preferences (name,
 * address, view key, protected spend key, restore height, seed words, node). The package's
 * MoneroAccount is the tip watcher's account (address, watcher url and key, ...), another class
 * under the same short name, so this one is nested here and CollectRequest imports it. Kind 27 has
 * no creator in the tree.
 */
package unnamed;

import java.util.List;

public final class WalletTypes {
    private WalletTypes() {
    }

    public static final class MoneroAccount {
        public final String name;
        public final String address;
        public final String viewKey;
        public final String spendKey;
        public final long restoreHeight;
        public final List<String> seedWords;
        public final String nodeAddress;

        public MoneroAccount(String name, String address, String viewKey, String spendKey, long restoreHeight,
                List<String> seedWords, String nodeAddress) {
            this.name = name;
            this.address = address;
            this.viewKey = viewKey;
            this.spendKey = spendKey;
            this.restoreHeight = restoreHeight;
            this.seedWords = seedWords;
            this.nodeAddress = nodeAddress;
        }
    }
}
