/*
 * A note source that can fetch notes ahead of their display (CoroutineTask2 kind 4 prefetches one).
 */
package unnamed;

public interface NoteSourceImpl extends NoteSource {
    void prefetch(java.util.List ids);
}
