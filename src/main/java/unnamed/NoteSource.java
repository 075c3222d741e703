/*
 * Where notes are loaded from (CoroutineTask2 kind 4); NoteSourceImpl can prefetch.
 */
package unnamed;

public interface NoteSource {
}
