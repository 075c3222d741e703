/*
 * Abstract base that implements EventSourceBase and adds no members of its own.
 */
package unnamed;

public abstract class AbstractEventSource implements EventSourceBase {
}
