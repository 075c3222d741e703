/*
 * Lists four positions a range value can take, in fixed declaration order.
 */
package unnamed;

public enum RangePosition {
    Start,
    End,
    Inner,
    NotByUser;

    RangePosition() {
    }
}
