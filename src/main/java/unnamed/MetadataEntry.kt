/*
 * A referenced note that is missing locally, as RelayMetadataCache.fetchProfiles takes it: the
 * relay hints that came with the reference, the keys of the authors whose relays may hold it, and
 * the note id (key).
 */
package unnamed

data class MetadataEntry(
    val relays: List<String>,
    val writers: List<String>,
    val key: String,
)
