/* The poll store's clock: now() gives the current time in Unix seconds, boxed. */
package unnamed;

public interface PollClock {
    Object now();
}
