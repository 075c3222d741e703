/* A value shared between a coroutine step and the code that set it up (read through value). */
package unnamed

class StateRef(@JvmField var value: Any?)
