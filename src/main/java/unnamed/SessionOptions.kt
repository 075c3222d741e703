/*
 * Options SubscriptionManager is built with; it reads none of them itself.
 */
package unnamed

class SessionOptions
