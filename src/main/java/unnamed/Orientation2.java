/*
 * Axis choice that SizeMeasurer's kind 1 branch tests against Width.
 */
package unnamed;

public enum Orientation2 {
    Width,
    Height
}
