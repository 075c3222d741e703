/*
 * Turns a selected index into a callback call for the captured note, and kind decides how. Kind 0
 * reduces the note's media to images and reports their URLs with the chosen item's position among
 * them. Every other kind forwards the note id and the index unchanged.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaSelectionFunction implements Function1 {
    public final byte kind;
    public final Note note;
    public final Function2 val;

    /**
     * Always sets kind 0, so instances built here take the image path.
     */
    public MediaSelectionFunction(Note note, Function2 val) {
        this.kind = 0;
        this.note = note;
        this.val = val;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Note note = this.note;
        Function2 callback = this.val;
        Integer index = (Integer) obj;
        switch (this.kind) {
            case 0:
                int selected = index;
                List mediaList = note.media;
                ArrayList images = new ArrayList<>();
                Iterator iterator = mediaList.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (((NoteMedia) item).type == NoteMedia.Kind.IMAGE) {
                        images.add(item);
                    }
                }
                int imageCount = images.size();
                int imageIndex = 0;
                int position = 0;
                // position of the selected media among the images only
                while (true) {
                    if (position >= imageCount) {
                        imageIndex = -1;
                        break;
                    }
                    Object image = images.get(position);
                    position++;
                    String url = ((NoteMedia) image).url;
                    // The clicked item is read from the full media list by index and matched to
                    // images by URL, so its image position can differ from the index. With media
                    // [video, imageA, imageB] and index 2, imageA fails and imageB matches, giving
                    // 1.
                    NoteMedia clicked = (NoteMedia) CollectionsKt.getOrNull(mediaList, selected);
                    if (Intrinsics.areEqual(url, clicked != null ? clicked.url : null)) {
                        break;
                    }
                    imageIndex++;
                }
                // A clicked item whose URL matches no image leaves imageIndex at -1, which is
                // clamped so the first image is reported.
                if (imageIndex < 0) {
                    imageIndex = 0;
                }
                // With no images the callback is never invoked.
                if (!images.isEmpty()) {
                    ArrayList urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
                    int count = images.size();
                    int urlPosition = 0;
                    while (urlPosition < count) {
                        Object image = images.get(urlPosition);
                        urlPosition++;
                        urls.add(((NoteMedia) image).url);
                    }
                    callback.invoke(urls, imageIndex);
                }
                return unit;
            case 1:
                callback.invoke(note.id, index);
                return unit;
            default:
                callback.invoke(note.id, index);
                return unit;
        }
    }

    /**
     * Takes the callback before the note, the reverse of the other constructor, and sets kind
     * explicitly.
     */
    public MediaSelectionFunction(Function2 val, Note note, byte kind) {
        this.kind = kind;
        this.val = val;
        this.note = note;
    }
}
