/*
 * Final subclass of BaseRequest that adds nothing and inherits all behaviour.
 */
package unnamed;

public final class PlaceholderSubclass extends BaseRequest {
}
