/* Extracts a note's first text line (without its media links) for previews. */
package unnamed;

public final class Extractor {
}
