/* The kind of tip a TipReceipt records; no caller in the build names a value yet. */
package unnamed;

public enum TipType {
}
