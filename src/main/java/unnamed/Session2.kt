/*
 * The type the note lists hand their visible note ids to for counting; SubscriptionManager is one.
 */
package unnamed

interface Session2
