/*
 * An abstract action that carries a start time and an interval; subclasses define what execute
 * does.
 */
package unnamed;

public abstract class TimedAction {
    public long startTime;
    public long interval;

    public abstract void execute();
}
