/* The text size the settings offer, stored by name under ui.font_scale. */
package unnamed

enum class FontScale { SMALL, DEFAULT, LARGE }
