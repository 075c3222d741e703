/*
 * A holder of collected values, chosen by kind. Kind 6 is the collector RichTextParser2 fills while
 * it walks a paragraph: the text in [buffer], the style spans in [entries] and the image blocks in
 * [extras]. clear drops what was collected (the app drops such collected state when memory runs
 * low, MelnenoApp.onTrimMemory).
 */
package unnamed;

import java.util.ArrayList;

public final class MediaSourceFactory2 {
    public final byte kind;
    public final Object buffer = new StringBuilder();
    public final Object entries = new ArrayList<Object>();
    public final Object extras = new ArrayList<Object>();

    public MediaSourceFactory2(byte kind) {
        this.kind = kind;
    }

    public void clear() {
        synchronized (this) {
            ((StringBuilder) buffer).setLength(0);
            ((ArrayList) entries).clear();
            ((ArrayList) extras).clear();
        }
    }
}
