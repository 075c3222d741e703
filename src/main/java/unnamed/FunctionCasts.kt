/*
 * A cast to a function type that checks only the JVM interface. Kotlin's `as` to a function type
 * also checks the arity the object reports (TypeIntrinsics), and the objects the Java callers hand
 * over report another: Compose's ComposableLambdaImpl implements Function2 to Function21 and counts
 * as a Function2, and R8's merged lambda classes implement several FunctionN at once.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
fun <T> Any?.asFunction(): T = this as T
