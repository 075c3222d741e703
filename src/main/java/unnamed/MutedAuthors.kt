/* The hex keys of the accounts the user muted, read when they are to be left out. */
package unnamed

fun interface MutedAuthors {
    operator fun invoke(): Set<String>
}
