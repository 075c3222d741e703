/*
 * The tips a note received, as its action row's tips chip shows them (NoteUi.tips): how many and
 * their total in piconero.
 */
package unnamed;

public final class NoteTips {

    public final int count;
    public final long amount;

    public NoteTips(int count, long amount) {
        this.count = count;
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoteTips)) {
            return false;
        }
        NoteTips that = (NoteTips) other;
        return count == that.count && amount == that.amount;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(count) * 31 + Long.hashCode(amount);
    }

    @Override
    public String toString() {
        return "NoteTips(count=" + count + ", amount=" + amount + ")";
    }
}
