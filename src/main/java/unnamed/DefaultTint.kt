/*
 * The tint the shell provides to its icons (AndroidIcons.LocalTint): a packed ARGB colour, or
 * none to draw with the theme's own content colour.
 */
package unnamed

data class DefaultTint(@JvmField val color: Long?) {
    companion object {
        /** The theme's own colour. */
        @JvmField val THEME = DefaultTint(null)
    }
}
