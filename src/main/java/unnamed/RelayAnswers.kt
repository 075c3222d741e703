/*
 * One refresh round of RelayMetadataCache: the relays each missing id was asked on, and those of
 * them that answered (sent EOSE or closed the request). Guarded by synchronizing on this object.
 */
package unnamed

class RelayAnswers {
    val requested = HashMap<String, List<String>>()
    val answered = HashMap<String, MutableSet<String>>()
}
