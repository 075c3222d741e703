/*
 * An item of a feed: the event (note) it shows and, for a repost, the item reposted (null
 * otherwise).
 */
package unnamed;

public final class FeedItem {
    public final com.melneno.nostr.model.Note event;
    public final FeedItem reposted;

    public FeedItem(com.melneno.nostr.model.Note event, FeedItem reposted) {
        this.event = event;
        this.reposted = reposted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeedItem)) return false;
        FeedItem o = (FeedItem) other;
        return java.util.Objects.equals(event, o.event) && java.util.Objects.equals(reposted, o.reposted);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(event, reposted);
    }

    @Override
    public String toString() {
        return "FeedItem(event=" + event + ", reposted=" + reposted + ")";
    }
}
