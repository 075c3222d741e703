/*
 * The row a drag handle belongs to in a reorderable list (ContentLambdas kind 0 hands it to ReorderDragHandle.a):
 * [item] is the row's item, the one a drag from that handle moves.
 */
package unnamed

class ReorderableListScope(@JvmField val item: Any?)
