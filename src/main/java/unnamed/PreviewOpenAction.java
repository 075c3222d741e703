/*
 * Opens a link preview's page through the platform URI handler (kind 1, the one its creator,
 * LinkPreviewKt.LinkPreview, passes): the card, its title overlay and its host label all call it.
 */
package unnamed;

import androidx.compose.ui.platform.UriHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreviewOpenAction implements Function0 {
    public final UriHandler uriHandler;
    public final String url;
    public final byte kind;

    public PreviewOpenAction(UriHandler uriHandler, String url, byte kind) {
        this.uriHandler = uriHandler;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.uriHandler.openUri(this.url);
        return Unit.INSTANCE;
    }
}
