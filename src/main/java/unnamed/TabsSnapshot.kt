package unnamed

/** One account's feed tabs as stored and synced: the tab ids, when they were set, and their order. */
data class TabsSnapshot(val tabs: List<String>, val createdAt: Long, val order: List<String>)
