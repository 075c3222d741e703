/*
 * Collects flow values and applies them to the FeedViewModel's uiState. The mode byte decides how
 * each value is cast and which field it replaces. Every branch but the last uses a compareAndSet
 * loop: read the current state, build the new one, and retry if another writer changed it in
 * between. The last branch looks up stats for the current user and loads them when they are
 * absent.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileUpdater(
    private val mode: Byte,
    private val viewModel: FeedViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0x00.toByte() -> {
                val map = value as Map<String, Profile>
                val state = viewModel.uiState
                while (true) {
                    val current = state.value
                    val profile = viewModel.user.pubkey
                    // Profiles missing from the emitted map keep their current value, so a partial
                    // map updates only the keys it contains.
                    val update = map[profile] ?: current.profile
                    val userFocus = current.profiles.map { item ->
                        (map[item.pubkey] ?: item)
                    }
                    // If compareAndSet fails because the state changed after it was read, the loop
                    // recomputes from the fresh value, so a concurrent update is not overwritten.
                    if (state.compareAndSet(
                            expect = current,
                            update = current.copy(profile = update, profiles = userFocus),
                        )
                    ) {
                        break
                    }
                }
            }

            0x01.toByte() -> {
                val list = value as List<*>
                val pubkey = viewModel.user
                val state = viewModel.uiState
                while (true) {
                    val current = state.value
                    // Tests membership of the user object itself, not its pubkey field, so the
                    // match depends on the elements' equals.
                    val contains = list.contains(pubkey)
                    if (state.compareAndSet(
                            expect = current,
                            update = current.copy(isIncluded = contains),
                        )
                    ) {
                        break
                    }
                }
            }

            0x02.toByte() -> {
                val list = value as Set<String>?
                val state = viewModel.uiState
                while (true) {
                    val current = state.value
                    // A null emission sets pubkeys to an empty set instead of keeping the old
                    // value.
                    val pubkeys = list ?: emptySet()
                    if (state.compareAndSet(
                            expect = current,
                            update = current.copy(pubkeys = pubkeys),
                        )
                    ) {
                        break
                    }
                }
            }

            0x03.toByte() -> {
                val set = value as Set<*>
                val state = viewModel.uiState
                while (true) {
                    val current = state.value
                    val filterMuted = combineKeys(set, viewModel.key)
                    if (state.compareAndSet(
                            expect = current,
                            update = current.copy(markedKeys = filterMuted),
                        )
                    ) {
                        break
                    }
                }
            }

            else -> {
                val updated = value as List<ProfileStats>
                var existing = updated.find { it.user == viewModel.user }
                // If no entry's user equals the view model's user, stats are loaded through
                // ProfileStatsLoader before being applied.
                val freshCounts = existing ?: runScoped(ProfileStatsLoader(viewModel, null, 1))
                viewModel.applyStats(freshCounts)
            }
        }
    }
}
