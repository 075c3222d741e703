package unnamed;

/**
 * MetadataEntry subtype that declares no members of its own.
 */
public interface s30 extends MetadataEntry {
}
