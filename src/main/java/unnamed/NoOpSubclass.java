package unnamed;

/**
 * Adds nothing to BaseElement and only gives a distinct concrete type.
 */
public final class NoOpSubclass extends BaseElement {}
