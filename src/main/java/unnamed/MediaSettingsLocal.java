/*
 * The composition local of the media display settings (NoteMediaComposables reads MediaSettingsLocal.a): the
 * local SpringDefaults.defaultSpring, whose value is a DefaultSettings (sensitive media covered,
 * media loaded on tap).
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class MediaSettingsLocal {
    public static final ProvidableCompositionLocal a = SpringDefaults.defaultSpring;

    private MediaSettingsLocal() {
    }
}
