/*
 * apply returns null for a null item, and also for an item whose flags pass Flags.isSet while bit
 * 0x800 of the config mask is on; any other item comes back unchanged. accept hands its arguments
 * plus config.target to ModifierFactory.emit.
 */
package unnamed;

public final class ItemFilter implements ItemMapper, ItemSink {
    public final FilterConfig config;

    public ItemFilter(final FilterConfig config) {
        this.config = config;
    }

    @Override
    public final Object apply(final Object obj) {
        final FeedItem feedItem = (FeedItem) obj;
        return feedItem == null || ((this.config.mask & 0x800) != 0 && Flags.isSet(feedItem.flags)) ? null : feedItem;
    }

    @Override
    public final void accept(final long n, final ItemWriter itemWriter) {
        ModifierFactory.emit(n, itemWriter, this.config.target);
    }
}
