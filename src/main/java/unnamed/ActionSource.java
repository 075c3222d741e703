/*
 * Abstract base whose subclasses must supply a display label through getLabel; one shared
 * ActionSourceCompanion instance is held in Companion.
 */
package unnamed;

public abstract class ActionSource {
    public static final ActionSourceCompanion Companion = new ActionSourceCompanion();

    public abstract String getLabel();
}
