/*
 * The outcome of a people-list write in EventRepository: published (or nothing to publish), not
 * published, or refused because the list's private part could not be read.
 */
package unnamed

enum class ListWriteResult {
    Success,
    Failed,
    ReadOnly,
}
