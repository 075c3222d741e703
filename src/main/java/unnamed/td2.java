/*
 * Opens a link of the about page in the browser through the uri handler.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class td2 implements Function0 {
    public final androidx.compose.foundation.layout.ColumnScope column;
    public final androidx.compose.ui.platform.UriHandler uriHandler;
    public final String url;

    public td2(androidx.compose.foundation.layout.ColumnScope column, androidx.compose.ui.platform.UriHandler uriHandler, String url) {
        this.column = column;
        this.uriHandler = uriHandler;
        this.url = url;
    }

    @Override
    public Object invoke() {
        uriHandler.openUri(url);
        return Unit.INSTANCE;
    }
}
