/*
 * Extends UiNode without adding any members of its own.
 */
package unnamed;

public abstract class AbstractUiNode extends UiNode {}
