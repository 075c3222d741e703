/*
 * Empty final subclass of nl5 that adds no members.
 */
package unnamed;

public final class PlaceholderNode extends nl5 {
}
