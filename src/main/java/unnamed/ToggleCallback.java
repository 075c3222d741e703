/*
 * Function references to the settings view model's one-argument setters (R8 merged them; the kind
 * byte tells them apart), each called with the new value: kind 3 DirectMessagesViewModel::
 * setReaderTextStep, 4 ::setMediaOnTap, 5 ::setBlurSensitive, 7 ::dismissDmHint (the hint's key),
 * 8 ::setDmPreviewName, 9 ::setDmPreviewText, 10 ::setAskLinks, 11 ::setLinkPreviews,
 * 12 ::setClientTag, 13 ::setAuthorRelays.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ToggleCallback extends Delegate implements Function1 {
    public final byte kind;

    public ToggleCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object enabled) {
        DirectMessagesViewModel viewModel = (DirectMessagesViewModel) this.receiver;
        switch (kind) {
            case 3:
                return viewModel.setReaderTextStep((Integer) enabled);
            case 4:
                return viewModel.setMediaOnTap((Boolean) enabled);
            case 5:
                return viewModel.setBlurSensitive((Boolean) enabled);
            case 7:
                return SettingsPagesKt.dismissDmHint(viewModel, (String) enabled);
            case 8:
                return viewModel.setDmPreviewName((Boolean) enabled);
            case 9:
                return viewModel.setDmPreviewText((Boolean) enabled);
            case 10:
                return viewModel.setAskLinks((Boolean) enabled);
            case 11:
                return viewModel.setLinkPreviews((Boolean) enabled);
            case 12:
                return viewModel.setClientTag((Boolean) enabled);
            case 13:
                return viewModel.setAuthorRelays((Boolean) enabled);
            default:
                throw new IllegalStateException("ToggleCallback: no creator makes kind " + kind);
        }
    }
}
