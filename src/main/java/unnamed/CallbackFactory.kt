/*
 * Asked before a lookup whether relay hints may be used (a setting read when asked).
 */
package unnamed

typealias CallbackFactory = suspend () -> Boolean
