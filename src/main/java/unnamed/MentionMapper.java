/*
 * One piece of a note's text as a notification row shows it (NotificationContent.formatNoteText,
 * kind 1): a profile reference as @name (the loaded name, else the shortened key), a link as its
 * short form, anything else as written.
 */
package unnamed;

import com.melneno.nostr.model.Profile;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class MentionMapper implements Function1 {
    public final Map names;
    public final byte kind;

    public MentionMapper(Map names, byte kind) {
        this.names = names;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object piece) {
        if (piece instanceof MentionSegment) {
            String pubkey = ((MentionSegment) piece).pubkey;
            Object name = this.names.get(pubkey);
            return "@" + (name != null ? name : Profile.Companion.abbreviate(pubkey));
        }
        if (piece instanceof UrlSegment) {
            return ((UrlSegment) piece).display;
        }
        return ((RichTextSegment) piece).getText();
    }
}
