/*
 * A zero-argument action whose kind selects one of seven behaviours over the stored target,
 * argument and flag, each returning ec7.a. The three constructors differ only in parameter order
 * and fill the same four fields. Callers must pass target and argument with the types that the
 * chosen kind casts them to, or invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.melneno.nostr.model.ListAddress;
import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import unnamed.SettingsToggleKinds.MetadataCache;
import unnamed.SettingsToggleKinds.MetadataCachedEntry;
import unnamed.SettingsToggleKinds.ProfileHandler;
import unnamed.SettingsToggleKinds.PtsTimestampAdjuster;
import unnamed.SettingsToggleKinds.ResultHolder;
import unnamed.SettingsToggleKinds.ResultPair;
import unnamed.SettingsToggleKinds.ServiceHub;

public final class SettingsToggleAction implements Function0 {

    /**
     * Values 0 to 5 have their own cases, and any other value runs the final branch.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public SettingsToggleAction(Object obj, Object obj2, boolean z, byte b) {
        this.kind = b;
        this.target = obj;
        this.argument = obj2;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.target;
                boolean z = this.flag;
                MutableState state = (MutableState) this.argument;
                context.getClass();
                // apply() updates the in-memory preferences immediately and writes to disk in the
                // background, so the state is set without waiting for that write.
                context.getSharedPreferences("key_lock", 0).edit().putBoolean("enabled", z).apply();
                state.setValue(z);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 function1 = (Function1) this.target;
                boolean z = this.flag;
                State state = (MutableState) this.argument;
                // The callback gets true only when both the flag and the state's Boolean are true.
                // For example, flag true with state false passes false.
                function1.invoke(z && ((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            case 2:
                ((ProfileHandler) this.target).handle((ListAddress) this.argument, this.flag);
                return Unit.INSTANCE;
            case 3: {
                boolean z = this.flag;
                PtsTimestampAdjuster adjuster = (PtsTimestampAdjuster) this.target;
                String key = (String) this.argument;
                if (z) {
                    MetadataCache metadataCache = (MetadataCache) adjuster.cache;
                    synchronized (metadataCache.lock) {
                        MetadataCachedEntry metadataCachedEntry = (MetadataCachedEntry) metadataCache.entries.get(key);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                boolean z = this.flag;
                Note note = (Note) this.target;
                Function0 callback = (Function0) this.argument;
                // When flag is set, the tap on the preview's cover reveals the note's media
                // (adds note.id to the revealed ids) and callback is skipped. Otherwise only
                // callback runs.
                if (z) {
                    AddressCardTypes.MutedKeys.reveal(note.id);
                } else {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 5:
                ((ServiceHub) this.target).showSendBlocked((ListAddress) this.argument, this.flag);
                return Unit.INSTANCE;
            default: {
                Function2 function2 = (Function2) this.target;
                ResultHolder resultHolder = (ResultHolder) this.argument;
                boolean z = this.flag;
                // function2 always gets pair.second first. Its second argument is null when flag
                // is set and pair.first otherwise.
                ResultPair pair = resultHolder.result;
                function2.invoke(pair.second, z ? null : pair.first);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the same fields as the first constructor, with the argument typed as MutableState.
     */
    public SettingsToggleAction(Object obj, boolean bool, MutableState state, byte b) {
        this.kind = b;
        this.target = obj;
        this.flag = bool;
        this.argument = state;
    }

    public SettingsToggleAction(boolean bool, Object obj, Object obj2, byte b) {
        this.kind = b;
        this.flag = bool;
        this.target = obj;
        this.argument = obj2;
    }
}
