/*
 * Single-method callback taking a CallbackTarget and an untyped result value.
 */
package unnamed;

public interface ResultCallback2 {
	void onResult(CallbackTarget target, Object value);
}
