/*
 * Click actions of ComposeBlockLambda that R8 merged into one group. Kind 4 is the profile menu's
 * mute item: it closes the menu and mutes the profile, or unmutes it when it is muted already
 * (ProfileActions carries out both). Kind 8 is the show-key screen's copy button: it copies the
 * nsec to the clipboard and records when, which shows the "copied" note until its reset effect
 * clears the time.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CopyAction implements Function0 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CopyAction(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 4: {
                ProfileActions actions = (ProfileActions) this.first;
                MutableState menuExpanded = (MutableState) this.second;
                State uiState = (State) this.third;
                menuExpanded.setValue(Boolean.FALSE);
                if (((ProfileUiState) uiState.getValue()).isMuted) {
                    actions.unmute();
                } else {
                    actions.mute();
                }
                return Unit.INSTANCE;
            }
            default: {
                Context context = (Context) this.first;
                KeyInfo keys = (KeyInfo) this.second;
                MutableState copiedAt = (MutableState) this.third;
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("nsec", keys.nsec));
                }
                copiedAt.setValue(Long.valueOf(System.currentTimeMillis()));
                return Unit.INSTANCE;
            }
        }
    }
}
