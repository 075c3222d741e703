/*
 * The link handlers RichNoteText attaches to the segments of a note's text (R8 merged them; the
 * constructor shape and a kind byte tell them apart): a #hashtag (no kind) and a $cashtag (8) go
 * to the tag callback, a mention (9) to the mention callback with its pubkey, a note reference
 * (10) to the note callback with its event id, and a URL (no kind, built with the text builder)
 * opens through the platform's uri handler. Each callback is read from its updated state at click
 * time, so a recomposition with a new callback needs no new annotation; a callback that is null
 * makes its links inert.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import kotlin.jvm.functions.Function1;

public final class cs implements LinkInteractionListener {
    public final byte kind;
    public final Object segment;
    public final State target;
    /** The text builder of the URL handler; the link itself carries everything it needs. */
    public final AnnotatedString.Builder builder;

    /** A #hashtag: the tag callback gets the lowercased tag. */
    public cs(HashtagSegment segment, State onTag) {
        this(segment, onTag, (byte) 7);
    }

    /** Kind 8 a $cashtag, 9 a mention, 10 a note reference. */
    public cs(Object segment, State target, byte kind) {
        this.segment = segment;
        this.target = target;
        this.kind = kind;
        this.builder = null;
    }

    /** A URL, opened through the uri handler held in [uriHandler]. */
    public cs(AnnotatedString.Builder builder, UrlSegment segment, State uriHandler) {
        this.builder = builder;
        this.segment = segment;
        this.target = uriHandler;
        this.kind = 11;
    }

    @Override
    public final void onClick(LinkAnnotation link) {
        Object current = target.getValue();
        if (current == null) {
            return;
        }
        switch (kind) {
            case 7:
                ((Function1) current).invoke(((HashtagSegment) segment).key);
                return;
            case 8:
                // A cashtag is searched as written, with its '$'.
                ((Function1) current).invoke("$" + ((CashtagSegment) segment).symbol);
                return;
            case 9:
                ((Function1) current).invoke(((MentionSegment) segment).pubkey);
                return;
            case 10:
                ((Function1) current).invoke(((EventSegment) segment).eventId);
                return;
            default:
                ((UriHandler) current).openUri(((UrlSegment) segment).url);
        }
    }
}
