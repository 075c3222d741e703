/*
 * R8's name of NoteMedia.Kind (image or video) in the decompiled media composables
 * (NoteMediaComposables, whose locals are typed mj4 and compared with mj4.IMAGE and mj4.VIDEO).
 * The enum implements this interface, which holds its two constants under those names; the values
 * are the enum's own, so an identity comparison with them is a comparison of kinds.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;

public interface mj4 {
    NoteMedia.Kind IMAGE = NoteMedia.Kind.IMAGE;
    NoteMedia.Kind VIDEO = NoteMedia.Kind.VIDEO;
}
