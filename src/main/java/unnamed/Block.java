/*
 * A function the login screen remembers and hands on: the field change callbacks (a Function1 of
 * the typed text) and the effect block its launched effect runs (a suspending block of the effect's
 * scope). The receiver knows which of the two it expects.
 */
package unnamed;

public interface Block {
}
