/*
 * Opens a settings search result (kind 6): a page hit opens its page, an entry hit opens the
 * entry's page focused on that entry. onOpenResult gets the page and the focus key (null for a
 * page hit).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class t5 implements Function0 {
    public final Function2 onOpenResult;
    public final cq5 entry;
    public final boolean isPage;
    public final byte kind;

    public t5(Function2 onOpenResult, cq5 entry, boolean isPage, byte kind) {
        this.onOpenResult = onOpenResult;
        this.entry = entry;
        this.isPage = isPage;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SettingEntry setting = entry.a.b;
        onOpenResult.invoke(setting.page, isPage ? null : setting.id);
        return Unit.INSTANCE;
    }
}
