/*
 * The "Source code" link's click (ComposeBlockLambda kind 2, and the relay-list page's second
 * action, kind 13): opens the project's repository through the URI handler. The support section's
 * form also captures its column scope, as its creator passes it.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.platform.UriHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RepoAction implements Function0 {
    /** The repository the support section links to (the same fixed string it checks for blank). */
    public static final String REPO_URL = "https://code.example/developer/project";

    public final ColumnScope scope;
    public final UriHandler uriHandler;
    public final byte kind;

    public RepoAction(UriHandler uriHandler, byte kind) {
        this.scope = null;
        this.uriHandler = uriHandler;
        this.kind = kind;
    }

    public RepoAction(ColumnScope scope, UriHandler uriHandler) {
        this.scope = scope;
        this.uriHandler = uriHandler;
        this.kind = 0;
    }

    @Override
    public Object invoke() {
        this.uriHandler.openUri(REPO_URL);
        return Unit.INSTANCE;
    }
}
