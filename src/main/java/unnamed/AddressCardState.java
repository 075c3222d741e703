/*
 * What AddressCardContent parsed from a found event, once per event id: the type label's string
 * resource, title, summary, image, live status and start time, the current participant count, the
 * host key, whether the card hides its media behind a content warning, and whether the event is a
 * live activity.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class AddressCardState {
    public static final Companion Companion = new Companion();
    /**
     * Titles that mark an event as sensitive when it carries neither a content-warning tag nor an
     * nsfw hashtag: "nsfw" as a word, or "18+", in any letter case.
     */
    public static final Regex sensitiveTitlePattern = new Regex(".*(\\bnsfw\\b|18\\+).*", RegexOption.IGNORE_CASE);

    public final int labelRes;
    public final String title;
    public final String summary;
    public final String image;
    public final AddressStatus status;
    public final Long starts;
    public final Integer participants;
    public final String host;
    /** The host key again, under the name the host-click lambda reads it by. */
    public final String h;
    public final boolean contentWarning;
    public final boolean isLive;

    public AddressCardState(int labelRes, String title, String summary, String image, AddressStatus status, Long starts, Integer participants, String host, boolean contentWarning, boolean isLive) {
        this.labelRes = labelRes;
        this.title = title;
        this.summary = summary;
        this.image = image;
        this.status = status;
        this.starts = starts;
        this.participants = participants;
        this.host = host;
        this.h = host;
        this.contentWarning = contentWarning;
        this.isLive = isLive;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
