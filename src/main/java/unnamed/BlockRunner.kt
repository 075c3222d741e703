/*
 * Each call runs the block exactly once. Variants 1 and 2 pass its value through, 0 yields Unit
 * and every other value yields true.
 */
package unnamed

/** Runs [block] once and returns Unit, the block's result or true, depending on [variant]. */
class BlockRunner(
  private val variant: Byte,
  private val block: suspend () -> Any?,
) : suspend () -> Any? {

  /**
   * The decompiled callers' form: the variant, a completion they pass as null, and the block as
   * the function it compiles to (one taking the continuation).
   */
  @Suppress("UNCHECKED_CAST")
  constructor(variant: Byte, completion: kotlin.coroutines.Continuation<*>?, block: Function1<*, *>) :
    this(variant, block as suspend () -> Any?)

  override suspend fun invoke(): Any? =
    when (variant.toInt()) {
      0 -> {
        block()
        Unit
      }
      1, 2 -> block()
      else -> {
        block()
        true
      }
    }
}
