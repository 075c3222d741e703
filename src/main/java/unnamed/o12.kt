/*
 * Members of R8's o12 holder the loop's files call: a fusible flow's fuse with its defaults mask
 * (kotlinx's FusibleFlow.fuse$default), and a rectangle from a packed offset and size. The pager
 * and text-field members (H, v, L) are not written here.
 */
@file:Suppress("ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.FusibleFlow

object o12 {
    /**
     * [flow] fused with [context], [capacity] and [overflow]; bit 1 of [defaults] leaves the
     * context empty, bit 2 the capacity optional, bit 4 the overflow at SUSPEND.
     */
    @JvmStatic
    fun x(flow: FusibleFlow<Any?>, context: CoroutineContext?, capacity: Int, overflow: BufferOverflow?, defaults: Int): Flow<Any?> =
        flow.fuse(
            if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (defaults and 2 != 0) Channel.OPTIONAL_CHANNEL else capacity,
            if (defaults and 4 != 0 || overflow == null) BufferOverflow.SUSPEND else overflow,
        )

    /** The rectangle at the packed [offset] with the packed [size]. */
    @JvmStatic
    fun j(offset: Long, size: Long): Rect = Rect(Offset(offset), Size(size))
}
