/*
 * Reads failures out of the values the decompiled suspend bodies keep: a FailureResult, or a
 * Kotlin Result's failure held unboxed (what `runCatching` leaves in a local). box wraps such a
 * value back into a Result, as `Result(value)` does.
 */
package unnamed

object ResultErrors {
    /** The throwable [value] carries, or null when it is a plain value. */
    @JvmStatic
    fun exceptionOf(value: Any?): Throwable? =
        if (value is FailureResult) value.cause else Result.success(value).exceptionOrNull()

    /** [value] (a plain value or an unboxed failure) as a Result. */
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
