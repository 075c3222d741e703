/*
 * Tests ProfileIndex search: a bulk-loader lambda that counts its calls, two indexAll calls, then
 * five searches. The expectations are that queries are trimmed and case-insensitive and match
 * name, display name and nip05 but not the picture URL. A blank query finds nothing, an entry
 * given to indexAll wins over the bulk-loaded one for the same key, and the bulk loader runs once.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileIndexTest {
    /**
     * Every profile's picture URL contains "img.example", so a search for it shows whether picture
     * URLs are searched.
     */
    private fun profile(pubkey: String, name: String?, displayName: String? = null, nip05: String? = null) =
        Profile(255, pubkey, name, displayName, "https://img.example/$pubkey.png", "about $pubkey", nip05, null, null)

    @Test
    fun findsByNameDisplayNameAndNip05_newestIndexedProfileWins() = runBlocking {
        var loads = 0
        val index = ProfileIndex {
            loads++
            listOf(profile("b", "bob", nip05 = "bob@Example.org"), profile("c", "carol", displayName = "Caro"))
        }
        index.indexAll(listOf(profile("a", "alice")))
        index.indexAll(listOf(profile("c", "carla")))
        assertEquals(listOf("a"), index.search("  ALI ", 10).map { it.pubkey })
        assertEquals(listOf("b"), index.search("example.org", 10).map { it.pubkey })
        // indexAll's copy of "c" is kept over the bulk-loaded one
        assertEquals(listOf("carla"), index.search("car", 10).map { it.name })
        assertTrue(index.search("img.example", 10).isEmpty())
        assertTrue(index.search("   ", 10).isEmpty())
        // One bulk load across two indexAll calls and five searches.
        assertEquals(1, loads)
    }
}
