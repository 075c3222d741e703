/*
 * The tips a note received, as NoteUi.tips holds them: the row's tips chip (TipsInfo: how many,
 * their total in piconero, whether the amount shows).
 */
package unnamed;

public final class NoteTips extends TipsInfo {

    public NoteTips(int count, long amount, boolean showAmount) {
        super(count, amount, showAmount);
    }

    /** Tips whose amount may show. */
    public NoteTips(int count, long amount) {
        this(count, amount, true);
    }
}
