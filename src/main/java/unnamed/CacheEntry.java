/*
 * Tracks one parsed text: the original source, its template, the current source and a processing
 * state. Both mutable fields are volatile, so other threads see changes made to them.
 */
package unnamed;

public final class CacheEntry {
    public volatile StyledText currentSource;
    public final ParseTemplate meta;
    public final StyledText source;
    public volatile ProcessingState state;

    public CacheEntry(StyledText styledText, ParseTemplate parseTemplate) {
        this.source = styledText;
        this.meta = parseTemplate;
        // The initial state depends on the template flag and on the length of its text.
        this.state = !parseTemplate.enabled ? ProcessingState.DONE : ((String) parseTemplate.value).length() > 5000 ? ProcessingState.KEPT : ProcessingState.PENDING;
        this.currentSource = styledText;
    }
}
