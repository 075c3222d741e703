/*
 * The tips a note received as its action row's tips chip shows them (NoteActionsRow reads
 * NoteUi.tips as one): how many, their total in piconero, and whether the amount may show (else
 * the chip shows the count alone).
 */
package unnamed;

public class TipsInfo {
    public final int count;
    public final long amount;
    public final boolean showAmount;

    public TipsInfo(int count, long amount, boolean showAmount) {
        this.count = count;
        this.amount = amount;
        this.showAmount = showAmount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        TipsInfo that = (TipsInfo) other;
        return count == that.count && amount == that.amount && showAmount == that.showAmount;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(count) * 31 + Long.hashCode(amount)) * 31 + Boolean.hashCode(showAmount);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(count=" + count + ", amount=" + amount + ", showAmount=" + showAmount + ")";
    }
}
