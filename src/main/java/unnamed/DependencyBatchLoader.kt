/*
 * Builds a dependency plan in one pass. First every key of every group is looked up in the cache
 * store at once. Then, for each requirement key that the services do not report as a dependency,
 * the candidates are ranked, the top three are kept and those three are inverted into a map from
 * candidate to dependent keys. That map's candidates are queried within a shared deadline, and the
 * results go into collected. If time remains after the query, runSweep gets the leftover time. The
 * cache and collected are written under their own monitors, so other threads may share them.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

class DependencyBatchLoader(
    private val groupsByName: LinkedHashMap<String, List<String>>,
    private val services: DependencyServices,
    private val keyedRequirements: Map<String, List<String>>,
    private val requiredBy: LinkedHashMap<String, List<String>>,
    private val cache: NoteReferenceResolver,
    private val excluded: Set<String>,
    private val collected: ArrayList<String>
) {
    /**
     * Lookup results of the latest loadBatch, keyed by group entry.
     */
    private var resultMap: Map<String, List<String>> = emptyMap()
    /**
     * Becomes 1 when the batch lookup throws, and that blocks cache writes for non-empty groups.
     */
    private var attempt: Int = 0
    
    /**
     * Needs every key that is processed to be present in both requiredBy and groupsByName, because
     * getValue throws NoSuchElementException for a missing one.
     */
    suspend fun loadBatch(scope: CoroutineScope3) {
        val keys = groupsByName.values.flatten().toSet().toList()
        var fetched = emptyMap<String, List<String>>()
        // Reset on every call so that a failure in an earlier call does not suppress cache writes
        // now.
        attempt = 0
        if (keys.isNotEmpty()) {
            try {
                fetched = services.cacheStore.lookup(keys)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fetched = emptyMap()
                attempt = 1
            }
        }
        resultMap = fetched
        val dependentsMap = LinkedHashMap<String, MutableList<String>>()
        
        val loader = services.relayManager
        val splitKeysLocal = loader.fetchAll()
            .map { StringSegments.segment(it, '/') }.toSet()
        val allKeysLocal = keyedRequirements.keys
        
        val relays = services.dependencies(keyedRequirements.keys)
        
        // Only requirement keys that services.dependencies did not return get a ranking.
        for (relay in allKeysLocal - relays) {
            val currentRequirements = requiredBy.getValue(relay)
            val keysToResolve = groupsByName.getValue(relay)
            
            val resolved = keysToResolve.map { key ->
                (resultMap[key] ?: emptyList())
                    .filter { services.filter(it) }
            }
            val frequencyMap = HashMap<String, Int>()
            val orderMap = HashMap<String, Int>()
            
            // Each list is de-duplicated by segment first, so a segment counts at most once per
            // group entry, and orderMap keeps its earliest index.
            for (list in resolved) {
                val allItemsInList = list.map { StringSegments.segment(it, '/') }
                    .distinct()
                    .withIndex()
                for ((index, item) in allItemsInList) {
                    frequencyMap[item] = (frequencyMap[item] ?: 0) + 1
                    val currentOrder = orderMap[item] ?: Int.MAX_VALUE
                    orderMap[item] = minOf(currentOrder, index)
                }
            }
            
            // Locally known segments rank first, then higher frequency, then earlier position. For
            // example, if one list yields segments P,Q and another yields Q, then Q has frequency
            // 2 and order 0 while P has frequency 1 and order 0, so Q comes before P unless only P
            // is local.
            val sortedCandidates = frequencyMap.keys.toList()
                .sortedWith(
                    compareByDescending<String> { it in splitKeysLocal }
                    .thenByDescending { frequencyMap[it] ?: 0 }
                    .thenBy { orderMap[it] ?: Int.MAX_VALUE }
                )
            // Existing requirements go first. For example, requirements [R] with ranked [Q,P,R,S]
            // give [R,Q,P].
            val top3 = (currentRequirements + sortedCandidates)
                .distinct()
                .take(3)
            
            val isFirstAttemptOrEmpty = attempt == 0 || groupsByName.getValue(relay).isEmpty()
            if (isFirstAttemptOrEmpty) {
                synchronized(cache) {
                    cache.cache[relay] = top3
                }
            }
            
            for (top in top3) {
                // A pick that is both already required and excluded gets no dependents entry.
                if (currentRequirements.contains(top) && excluded.contains(top)) continue
                val associatedItems = dependentsMap.getOrPut(top) { mutableListOf() }
                associatedItems.add(relay)
            }
        }
        
        if (dependentsMap.isEmpty()) return
        
        val deadline = TimeSource.Monotonic.markNow() +
            services.timeout.toMillis().toDuration(DurationUnit.MILLISECONDS)
        
        // Candidates needed by more dependent keys are queried first.
        val relayKeys = dependentsMap.entries
            .sortedByDescending { it.value.size }
            .map { it.key }
        
        val fetchedRelays = services.relayManagerQuery.query(relayKeys, -deadline.elapsedNow())
        synchronized(collected) {
            collected.addAll(fetchedRelays)
        }
        
        // Time left until the deadline
        val remaining = -deadline.elapsedNow()
        // Once the deadline has passed, remaining is zero or negative, so the sweep is skipped.
        if (remaining.isPositive()) {
            val duration = Duration.ofMillis(remaining.inWholeMilliseconds)
            services.runSweep(fetchedRelays, dependentsMap, cache, duration)
        }
    }
}
