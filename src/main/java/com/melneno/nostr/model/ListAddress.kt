/*
 * The address of a NIP-51 people list or follow pack: kind, author pubkey and d-tag identifier.
 * Its text form is the colon-joined coordinate "kind:pubkey:identifier", which the list/ route
 * carries and parse reads back; kinds names the list kinds the app opens as lists.
 */
package com.melneno.nostr.model

data class ListAddress(val kind: Int, val pubkey: String, val identifier: String) {
    override fun toString(): String = "$kind:$pubkey:$identifier"

    companion object {
        /** People lists (30000) and follow packs (39089). */
        @JvmField
        val kinds: Set<Int> = setOf(30000, 39089)

        /** Reads "kind:pubkey:identifier"; text of another shape gives null. */
        @JvmStatic
        fun parse(value: String): ListAddress? {
            val parts = value.split(':', limit = 3)
            if (parts.size != 3) return null
            val kind = parts[0].toIntOrNull() ?: return null
            return ListAddress(kind, parts[1], parts[2])
        }
    }
}
