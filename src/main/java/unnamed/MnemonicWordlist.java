/*
 * The words a new Monero wallet's seed is written in: the 1,626-word English list bundled as
 * /mnemonic/english.txt, read once on first use through LazyValueProvider case 23.
 */
package unnamed;

public final class MnemonicWordlist {
    public static final LazyValue words = new LazyValue(new LazyValueProvider((byte) 23));

    private MnemonicWordlist() {
    }
}
