/*
 * What the own lists' drag reorder moves (ContentLambdas kind 0 binds its move(II)V as the drop's
 * callback, through the profile screen's view model): the item at [from] goes to [to].
 * ListsController is one (the profile's lists tab).
 */
package unnamed

interface MoveTarget {
    fun move(from: Int, to: Int)
}
