/*
 * The pending tips of one TipsPendingStore.withTransaction, changed in place by its block and
 * written back when the block returns.
 */
package unnamed

import com.melneno.app.data.PendingTip

class TipPendingListBuilder(@JvmField val tips: MutableList<PendingTip>)
