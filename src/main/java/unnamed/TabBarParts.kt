/*
 * What ComposableContent (the bottom bar of the Bookmarks, Messages, Notifications and Search
 * screens) names under R8 holder names: ComposableContent imports these nested holders, so each
 * name here means what the bar calls and the same-named classes elsewhere keep their own meaning.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import unnamed.FeedScreenTypes.de2

object TabBarParts {
    /** The bar's tabs. */
    object c70 {
        @JvmField val BOOKMARKS = MainTab.BOOKMARKS
        @JvmField val MESSAGES = MainTab.MESSAGES
        @JvmField val NOTIFICATIONS = MainTab.NOTIFICATIONS
        @JvmField val SEARCH = MainTab.SEARCH
    }

    /** Window insets from their sides; a set bit of [defaults] (1 top, 2 right, 4 bottom... of 14) leaves a side at 0. */
    object StringUtilsKt {
        @JvmStatic
        fun d(left: Int, defaults: Int): WindowInsets = WindowInsets(left = left)
    }

    /** The shell's bottom bar (CollectionsBuilderKt.MainBottomBar) with [tab] selected. */
    object ComposeUiHelpers {
        @JvmStatic
        fun p(
            tab: MainTab, notificationCount: Int, messageCount: Int, onFeed: Function0<*>, onSearch: Function0<*>, onBookmarks: Function0<*>,
            onMessages: Function0<*>, onNotifications: Function0<*>, insets: WindowInsets, composer: Composer, changed: Int,
        ) = CollectionsBuilderKt.MainBottomBar(
            tab, notificationCount, messageCount, onFeed, onSearch, onBookmarks, onMessages, onNotifications, insets, composer, changed,
        )
    }

    /**
     * The bar under the shell's bars state [bars]: it records its height, and moves down by the bars'
     * bottom offset (scrolling a list slides it out of view).
     */
    object o12 {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun a(bars: de2, content: Any, composer: Composer, changed: Int) = runComposable(composer) {
            Box(
                Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    bars.bottomHeight.floatValue = placeable.height.toFloat()
                    val hidden = (-bars.bottomOffset.floatValue).coerceIn(0f, placeable.height.toFloat()).toInt()
                    layout(placeable.width, placeable.height - hidden) { placeable.place(0, 0) }
                },
            ) {
                @Suppress("UNCHECKED_CAST")
                (content as Function2<Composer, Int, Unit>).invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    /** A bound reference to the bars state's show (the tab re-selected brings the bars back). */
    class zd5(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte) :
        Delegate(arity, receiver, owner, name, signature, flags), Function0<Any?> {
        override fun invoke(): Any? = (receiver as de2).show()
    }

    /** The same reference as the Notifications screen's bar creates it (ComposableContent kind 5). */
    class ViewModelActionTask(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte) :
        Delegate(arity, receiver, owner, name, signature, flags), Function0<Any?> {
        override fun invoke(): Any? = (receiver as de2).show()
    }
}
