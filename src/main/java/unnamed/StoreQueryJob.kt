/*
 * Runs one list query picked by kind: 0 and 1 load with the flag false or true, 2 fetches and
 * caches, and anything else runs a database selector.
 */
package unnamed

class StoreQueryJob(private val source: ListDataSource, private val query: ListAddress, private val kind: Byte) {

    suspend fun run(): Any? = when (kind.toInt()) {
        0 -> (source.repository as EventRepository).loadList(query, false)
        1 -> (source.repository as EventRepository).loadList(query, true)
        2 -> (source.repository as EventRepository).fetchAndCache(query)
        else -> (source.database as EventDatabase).execute(ProgressLambda(ListAddressSelector(query, 0), 8))
    }
}
