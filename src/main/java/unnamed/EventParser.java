/*
 * Turns an event of kind 30311 into a LiveStream by reading its tags, and returns null for any
 * other kind. The status tag becomes a state, a matching host p tag or else the event author gives
 * the host key, and image links are kept only if they are https and not local or private. Missing
 * or out-of-range values become null rather than failing the parse.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.Result;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventParser {
    /**
     * Returns the trimmed text only if it is non-empty, has https as its scheme in any letter
     * case, and HostUtils does not flag it as local or private; null or blank input gives null.
     */
    public static String sanitizeHttpsUrl(EventParser parser, String raw) {
        HostUtils hostUtils = HostUtils.INSTANCE;
        String result = null;
        if (raw != null) {
            String trimmed = StringsKt.trim((CharSequence) raw).toString();
            if (trimmed != null) {
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    Object scheme;
                    try {
                        scheme = new URI(trimmed).getScheme();
                    } catch (Throwable e) {
                        scheme = new Result.Failure(e);
                    }
                    if (StringsKt.equals((String) (scheme instanceof Result.Failure ? null : scheme), "https", true)
                            && HostUtils.isPublicHost(trimmed)) {
                        result = trimmed;
                    }
                }
            }
        }
        return result;
    }

    /** The live activity of an address card's event, read from the event it wraps. */
    public final LiveStream parse(AddressEventRef ref) {
        return parse(ref.event);
    }

    public final LiveStream parse(AddressEvent event) {
        List tags = event.tags;
        if (event.kind != 30311) {
            return null;
        }
        String status = event.tagValue("status");
        String normalizedStatus;
        if (status != null) {
            normalizedStatus = status.toLowerCase(Locale.ROOT);
        } else {
            normalizedStatus = null;
        }
        // Status is matched in any letter case; anything other than planned or live, including a
        // missing tag, counts as ended.
        SessionState4 state = Intrinsics.areEqual(normalizedStatus, "planned") ? SessionState4.PLANNED
                : Intrinsics.areEqual(normalizedStatus, "live") ? SessionState4.LIVE : SessionState4.ENDED;
        int size = tags.size();
        List hostTag = null;
        // Picks the first p tag with at least four entries whose fourth is host in any case and
        // whose second matches HEX_KEY_REGEX; its key is lowercased, and without such a tag the
        // event's pubkey is used.
        for (int i = 0; i < size; i++) {
            List tag = (List) tags.get(i);
            if (tag.size() >= 4 && Intrinsics.areEqual(tag.get(0), "p")
                    && StringsKt.equals((String) tag.get(3), "host", true)
                    && LiveStream.HEX_KEY_REGEX.matches((CharSequence) tag.get(1))) {
                hostTag = tag;
                break;
            }
        }
        String hostKey;
        String host;
        if (hostTag != null && (hostKey = (String) hostTag.get(1)) != null) {
            host = hostKey.toLowerCase(Locale.ROOT);
        } else {
            host = event.pubkey;
        }
        String title = event.tagValue("title");
        String summary = event.tagValue("summary");
        String image = sanitizeHttpsUrl(this, event.tagValue("image"));
        String thumb = sanitizeHttpsUrl(this, event.tagValue("thumb"));
        String startsValue = event.tagValue("starts");
        Long starts = startsValue != null ? StringsKt.toLongOrNull(startsValue, 10) : null;
        String endsValue = event.tagValue("ends");
        Long ends = endsValue != null ? StringsKt.toLongOrNull(endsValue, 10) : null;
        String participantsValue = event.tagValue("current_participants");
        int count;
        Integer participants;
        // Keeps the participant count only if it parses and lies from 0 to 10,000,000; -1 or
        // 10,000,001 become null.
        if (participantsValue == null || (participants = StringsKt.toIntOrNull(participantsValue, 10)) == null
                || (count = participants.intValue()) < 0 || count >= 10000001) {
            participants = null;
        }
        int tagCount = tags.size();
        List warningTag = null;
        for (int i = 0; i < tagCount; i++) {
            List tag = (List) tags.get(i);
            if (!tag.isEmpty() && Intrinsics.areEqual(tag.get(0), "content-warning")) {
                warningTag = tag;
                break;
            }
        }
        String contentWarning;
        // A content-warning tag with no reason gives an empty string, so a warning with no reason
        // is told apart from no warning at all, which is null.
        if (warningTag != null) {
            String reason = (String) CollectionsKt.getOrNull(warningTag, 1);
            contentWarning = reason == null ? "" : reason;
        } else {
            contentWarning = null;
        }
        long createdAt = event.createdAt;
        return new LiveStream(title, summary, image, thumb, state, starts, ends, participants, host, contentWarning, createdAt);
    }
}
