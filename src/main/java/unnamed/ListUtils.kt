/*
 * Kotlin's collection functions under the holder name the decompiled files call them by, with
 * R8's dropped arguments put back: joinToString without its limit and truncation (they keep their
 * defaults in every call), the copies and filters the setup actions and feed loaders use.
 */
package unnamed

object ListUtils {
    /**
     * [items] joined with [separator], between [prefix] and [postfix], each through [transform];
     * a set bit of [defaults] leaves that argument at its default (2 prefix, 4 postfix, 32
     * transform; 8 and 16 are the limit and truncation R8 dropped, always at their defaults).
     */
    @JvmStatic
    fun joinToString(
        items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
        transform: Function1<Any?, CharSequence>?, defaults: Int,
    ): String = items.joinToString(
        separator = if (defaults and 1 != 0 || separator == null) ", " else separator,
        prefix = if (defaults and 2 != 0 || prefix == null) "" else prefix,
        postfix = if (defaults and 4 != 0 || postfix == null) "" else postfix,
        transform = if (defaults and 32 != 0) null else transform,
    )

    /** A read-only copy of [items] in their order. */
    @JvmStatic fun toListCopy(items: Iterable<*>): List<Any?> = items.toList()

    /** A mutable copy of [items] in their order (to shuffle). */
    @JvmStatic fun copyList(items: Iterable<*>): MutableList<Any?> = items.toMutableList()

    /** Whether any of [candidates] is in [items]. */
    @JvmStatic fun containsAny(items: Iterable<*>, candidates: Iterable<*>): Boolean {
        val set = items.toHashSet()
        return candidates.any { it in set }
    }

    /** The items of [items] [predicate] accepts, in their order. */
    @JvmStatic fun <T> filter(items: Iterable<T>, predicate: Function1<T, Boolean>): List<T> = items.filter { predicate.invoke(it) }

    /** The first [count] items of [items] (all of them when fewer; none for a count below 1). */
    @JvmStatic fun <T> take(items: Iterable<T>, count: Int): List<T> = items.take(count.coerceAtLeast(0))
}
