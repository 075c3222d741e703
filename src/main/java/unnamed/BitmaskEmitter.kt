/*
 * Expands a source holding an optional list of values and two 64-bit masks into numbers emitted on
 * the receiving sink.
 */
package unnamed

class BitmaskEmitter(
        private val source: BitmaskSource,
) {
        // Emits the explicit values first, then the offsets of the set bits in both masks.
        suspend operator fun BitmaskSink.invoke() {
                val high = source.high
                val secondaryOffset = source.offset
                val value = source.low
                source.values?.forEach { index ->
                        emit(index)
                }
                if (value != 0L) {
                        for (index in 0..63) {
                                // Bit i of the low mask yields offset + i; for example, low 0b101
                                // with offset 10 emits 10 and 12.
                                if ((value and (1L shl (index and 63))) != 0L) {
                                emit(secondaryOffset + index)
                            }
                        }
                }
                if (high != 0L) {
                        for (index in 0..63) {
                                if ((high and (1L shl (index and 63))) != 0L) {
                                // High-mask bits sit 64 above the low ones, so bit 0 of high with
                                // offset 10 emits 74.
                                emit(secondaryOffset + index + 64L)
                            }
                        }
                }
        }
}
