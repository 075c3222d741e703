/*
 * The poll side as the compose and note screens hold it: PollService implements it.
 */
package unnamed

interface PollOperations
