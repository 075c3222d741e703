/*
 * What a note is parsed for display on behalf of (the subject of CollectRequest kind 2); the parse
 * reads nothing from it.
 */
package unnamed;

public interface RenderHost {
}
