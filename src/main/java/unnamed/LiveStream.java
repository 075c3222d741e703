/*
 * Immutable record of a live stream's metadata, with value-based equals, hashCode and toString
 * over all eleven fields. Companion holds an EventParser instance. HEX_KEY_REGEX matches a string
 * of exactly 64 hexadecimal characters in either case. title, summary, image, thumb,
 * contentWarning, starts, ends and currentParticipants may be null. hashCode dereferences status,
 * so status must not be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStream {
    public static final EventParser Companion = new EventParser();
    /**
     * Anchored at both ends, so a longer string, or one with surrounding whitespace, does not
     * match.
     */
    public static final kotlin.text.Regex HEX_KEY_REGEX = new kotlin.text.Regex("^[0-9a-fA-F]{64}$");
    public final String title;
    public final String summary;
    public final String image;
    public final String thumb;
    public final SessionState4 status;
    public final Long starts;
    public final Long ends;
    public final Integer currentParticipants;
    public final String host;
    public final String contentWarning;
    public final long createdAt;

    public LiveStream(String title, String summary, String image, String thumb, SessionState4 status, Long starts, Long ends, Integer currentParticipants, String host, String contentWarning, long createdAt) {
        this.title = title;
        this.summary = summary;
        this.image = image;
        this.thumb = thumb;
        this.status = status;
        this.starts = starts;
        this.ends = ends;
        this.currentParticipants = currentParticipants;
        this.host = host;
        this.contentWarning = contentWarning;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LiveStream) {
                LiveStream other = (LiveStream) o;
                // status is compared by identity, createdAt by value, and every other field
                // through qp2.p.
                if (Intrinsics.areEqual(title, other.title) && Intrinsics.areEqual(summary, other.summary) && Intrinsics.areEqual(image, other.image) && Intrinsics.areEqual(thumb, other.thumb) && status == other.status && Intrinsics.areEqual(starts, other.starts)
                        && Intrinsics.areEqual(ends, other.ends) && Intrinsics.areEqual(currentParticipants, other.currentParticipants) && Intrinsics.areEqual(host, other.host) && Intrinsics.areEqual(contentWarning, other.contentWarning) && createdAt == other.createdAt) {
                    return true;
                }
            }
            return false;
        }
        // The same instance is equal without comparing any fields.
        return true;
    }

    @Override
    public final int hashCode() {
        int fallback = 0;
        String title = this.title;
        // Each field folds in as (previous + field hash) * 31, with a null field adding 0.
        int titleHash = (title == null ? 0 : title.hashCode()) * 31;
        String summary = this.summary;
        int summaryHash = (titleHash + (summary == null ? 0 : summary.hashCode())) * 31;
        String image = this.image;
        int imageHash = (summaryHash + (image == null ? 0 : image.hashCode())) * 31;
        String thumb = this.thumb;
        int thumbHash = (imageHash + (thumb == null ? 0 : thumb.hashCode())) * 31;
        // status.hashCode() is called without a null check, so a null status throws
        // NullPointerException here.
        int statusHash = (status.hashCode() + thumbHash) * 31;
        Long starts = this.starts;
        int startsHash = (statusHash + (starts == null ? 0 : starts.hashCode())) * 31;
        Long ends = this.ends;
        int endsHash = (startsHash + (ends == null ? 0 : ends.hashCode())) * 31;
        Integer currentParticipants = this.currentParticipants;
        // host is combined through HashUtils.addHash with factor 31 rather than inline.
        int hostHash = HashUtils.addHash((endsHash + (currentParticipants == null ? 0 : currentParticipants.hashCode())) * 31, 31, this.host);
        String contentWarning = this.contentWarning;
        int warningHash = (hostHash + (contentWarning != null ? contentWarning.hashCode() : fallback)) * 31;
        // createdAt is added last without a further multiply. Long.hashCode XORs the high and low
        // 32 bits, so createdAt 4294967297 contributes 1 ^ 1 = 0.
        return Long.hashCode(createdAt) + warningHash;
    }

    @Override
    public final String toString() {
        // Produces LiveStream(title=..., summary=..., ..., createdAt=...) with the fields in
        // declaration order.
        StringBuilder builder = StringBuilderUtils.startBuilder("LiveStream(title=", title, ", summary=", summary, ", image=");
        StringBuilderUtils.appendPairs(builder, image, ", thumb=", thumb, ", status=");
        builder.append(status);
        builder.append(", starts=");
        builder.append(starts);
        builder.append(", ends=");
        builder.append(ends);
        builder.append(", currentParticipants=");
        builder.append(currentParticipants);
        builder.append(", host=");
        StringBuilderUtils.appendPairs(builder, host, ", contentWarning=", contentWarning, ", createdAt=");
        return ToStringUtils.appendLastLong(createdAt, ")", builder);
    }
}
