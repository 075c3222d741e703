/*
 * The note menu's actions FeedContent binds to a feed's NoteController by name, as one-argument
 * functions of the note (R8 merged the four references; the kind byte tells them apart): 22 delete,
 * 23 mute (the author), 24 muteThread, 25 unmuteThread.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NoteControllerReference extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public NoteControllerReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        NoteController controller = (NoteController) getBoundReceiver();
        Note note = (Note) value;
        switch (kind) {
            case 22:
                controller.delete(note);
                break;
            case 23:
                controller.mute(note);
                break;
            case 24:
                controller.muteThread(note);
                break;
            default:
                controller.unmuteThread(note);
                break;
        }
        return Unit.INSTANCE;
    }
}
