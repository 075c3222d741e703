/*
 * The publishing side as the view models hold it: NostrEventPublisher implements it, and callers
 * cast it back to NostrEventPublisher for each call.
 */
package unnamed

interface EventPublisher
