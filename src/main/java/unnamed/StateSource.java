/*
 * A source a StateWrapper is built over (WrappedState's constructor argument). The loop's files
 * call no member on it; other files that name StateSource (ModeMapper, StateEvaluator, ...) are
 * out of the build and read members no caller defines.
 */
package unnamed;

public interface StateSource {
}
