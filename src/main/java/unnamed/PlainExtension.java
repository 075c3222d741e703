/*
 * Declares a BaseRequest subclass that adds no fields or behavior of its own.
 */
package unnamed;

public final class PlainExtension extends BaseRequest {}
