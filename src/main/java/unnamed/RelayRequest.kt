/*
 * The bulk load ProfileIndex calls once: every profile known to the local store.
 */
package unnamed

import com.melneno.nostr.model.Profile

fun interface RelayRequest {
    suspend operator fun invoke(): Collection<Profile>
}
