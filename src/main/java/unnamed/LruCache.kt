/*
 * An access-ordered map that drops its least recently used entry once it holds more than
 * maxSize entries.
 */
package unnamed

class LruCache(private val maxSize: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(maxSize, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}
