/*
 * The Monero network a tip receiver announces (its kind 10038 event's "network" tag).
 */
package unnamed;

public enum NetworkType {
    MAINNET,
    STAGENET
}
