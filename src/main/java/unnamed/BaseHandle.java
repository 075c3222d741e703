/*
 * The base type of Handle. Handle adds no members to it, and no caller reads any member through
 * either type: they are only passed along (HandleProvider, ChainedNode, the media content's scale
 * handle), so the base declares none.
 */
package unnamed;

public interface BaseHandle {
}
