/* How the feed lays out notes, stored by name under ui.layout_mode: picked by width, or fixed. */
package unnamed

enum class LayoutMode { AUTO, LIST, CARDS }
