package unnamed

/**
 * Each run() call runs the block again; no result is cached.
 */
class ResumableFlag(
    private val kind: Byte,
    private val block: suspend () -> Any?,
) {
    // Kinds 0 and 1 hand back the block's result; the others report true once it is done
    suspend fun run(): Any? = when (kind) {
        0.toByte(), 1.toByte() -> block()
        else -> {
            block()
            true
        }
    }
}
