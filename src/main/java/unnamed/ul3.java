/*
 * The size callback of a note's single media (NoteMediaContent hands it to renderMedia; its
 * creator's kind is 4): the width and height the image loaded at become the media's measured size
 * when the note declared none or a different aspect ratio (ze3.a), both in the box's size state and
 * in the process-wide size store (af3).
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

public final class ul3 implements Function2 {
    public final Pair declared;
    public final NoteMedia media;
    public final MutableState measured;
    public final byte kind;

    public ul3(Pair declared, NoteMedia media, MutableState measured, byte kind) {
        this.declared = declared;
        this.media = media;
        this.measured = measured;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object width, Object height) {
        Pair size = new Pair(width, height);
        if (this.declared == null || ze3.a(this.declared, size)) {
            af3.a.c(this.media.a, size);
            if (!Intrinsics.areEqual(this.measured.getValue(), size)) {
                this.measured.setValue(size);
            }
        }
        return Unit.INSTANCE;
    }
}
