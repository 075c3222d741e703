/* Where a tip goes: a TipWallet, or another target kind. */
package unnamed;

public interface TipTarget {
}
