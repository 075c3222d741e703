package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects profile, list and key-set emissions into the owner's UI state; [kind] selects which.
 */
internal class ProfileStateUpdater(private val owner: ProfileViewModel, private val kind: Byte) : FlowCollector<Any?> {

    /** Applies the record for the owner's key, creating one when the list has none. */
    suspend fun ensureMember(list: List<PubkeyRecord>) {
        // The first record with the owner's key is applied. A new one is created only when none
        // matches.
        val record = list.firstOrNull { it.pubkey == owner.pubkey }
            ?: coroutineScope { owner.createRecord() }
        owner.applyRecord(record)
    }

    override suspend fun emit(value: Any?) {

        when (kind) {

            0.toByte() -> { // profiles by key overlaid onto the shown profile and the members
                @Suppress("UNCHECKED_CAST")
                val profiles = value as Map<String, Profile>
                // The shown profile is kept when the map has no entry for the owner. Members
                // without an entry stay unchanged.
                owner.state.update { s ->

                    s.copy(
                        profile = profiles[owner.pubkey.hex] ?: s.profile,
                        members = s.members.map { profiles.getOrElse(it.pubkey) { it } },
                    )
                }
            }

            1.toByte() -> {
                val members = value as List<*>
                owner.state.update { it.copy(inList = owner.pubkey in members) }
            }

            2.toByte() -> {
                // A null set clears the list keys.
                @Suppress("UNCHECKED_CAST")
                val members = value as Set<String>?
                owner.state.update { it.copy(listPubkeys = members ?: emptySet()) }
            }

            3.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val members = value as Set<String>
                // The muted set always includes ownPubkey, whatever the emission holds.
                owner.state.update { it.copy(mutedPubkeys = members + owner.ownPubkey) }
            }

            else -> {
                // Any kind other than 0 to 3 is treated as a record list.
                @Suppress("UNCHECKED_CAST")
                ensureMember(value as List<PubkeyRecord>)
            }
        }
    }
}
