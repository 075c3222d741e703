/*
 * The muted accounts as the mute list (ContactListSync over kind 10000, tag "p") last loaded or
 * wrote them: its private values and its public ones.
 */
package unnamed

internal class MuteListAuthors(private val muteList: ContactListSync) : MutedAuthors {
    override fun invoke(): Set<String> = muteList.state.value.synced.toSet()
}
