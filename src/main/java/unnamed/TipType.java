/*
 * The kind of tip a TipReceipt records. TIP is the one value callers name: NewTipCollector keeps
 * receipts of this kind (its file calls the type TipKind), and the tip senders build tips of it.
 */
package unnamed;

public enum TipType {
    TIP
}
