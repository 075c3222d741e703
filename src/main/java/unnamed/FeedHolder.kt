/*
 * The feed items the settings screen's feed section shows, as one combined flow (items).
 */
package unnamed

class FeedHolder(@JvmField val items: FlowBundle)
