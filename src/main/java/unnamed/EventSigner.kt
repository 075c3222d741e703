/*
 * Signs event templates for the logged-in account. The interactive path may ask the user or the
 * signer app; the background path must not (it fails instead).
 */
package unnamed

import com.melneno.tips.event.Event

interface EventSigner {
    suspend fun signInteractive(event: UnsignedEvent2): Event

    suspend fun signBackground(event: UnsignedEvent2): Event
}
