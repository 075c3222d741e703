/*
 * Reports whether an implementer is enabled, along with its progress and range.
 */
package unnamed;

public interface Indicator {
    boolean isEnabled();

    float getProgress();

    float getRange();
}
