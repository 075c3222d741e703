/*
 * Element that builds a BalanceViewModel node from its enabled flag, source, style and alignment.
 * On recomposition it copies changed values into the existing node instead of replacing it.
 * updateNode tracks whether any tracked value changed and calls refreshBalances only in that case,
 * while a new source restarts the node's sync job instead. Equality, hashing and toString also
 * cover a fixed false error flag and fixed thicknesses of 2.0 and 1.0, which are never stored as
 * fields.
 */
package unnamed;

public final class IndicatorLineElement extends NodeElement {
    public final boolean enabled;
    public final ThemeHolder interactionSource;
    public final TextStyle colors;
    public final Alignment textFieldShape;

    public IndicatorLineElement(boolean enabled, ThemeHolder interactionSource, TextStyle colors, Alignment textFieldShape) {
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.textFieldShape = textFieldShape;
    }

    @Override
    public final Node createNode() {
        return new BalanceViewModel(this.enabled, this.interactionSource, this.colors, this.textFieldShape);
    }

    @Override
    public final void updateNode(Node node) {
        BalanceViewModel balanceViewModel = (BalanceViewModel) node;
        // z3 records whether a tracked value changed and decides whether refreshBalances runs at
        // the end.
        boolean z = balanceViewModel.watchOnly;
        boolean z2 = this.enabled;
        boolean z3 = false;
        if (z != z2) {
            balanceViewModel.watchOnly = z2;
            z3 = true;
        }
        ThemeHolder themeHolder = balanceViewModel.walletSource;
        ThemeHolder themeHolder2 = this.interactionSource;
        // The source is compared by reference; a different instance cancels any running sync job
        // and launches a new one, but it does not by itself trigger the refresh below.
        if (themeHolder != themeHolder2) {
            balanceViewModel.walletSource = themeHolder2;
            Deferred deferred = balanceViewModel.syncJob;
            if (deferred != null) {
                deferred.cancel(null);
            }
            balanceViewModel.syncJob = Coroutines.launch(balanceViewModel.getScope(), null, null, new WalletSyncBlock(balanceViewModel, null, (byte) 3), 3);
        }
        TextStyle textStyle = balanceViewModel.heightProvider;
        TextStyle textStyle2 = this.colors;
        // Style and alignment are compared with equals, so an equal new instance causes no update.
        if (!ComposeUtils.equal(textStyle, textStyle2)) {
            balanceViewModel.heightProvider = textStyle2;
            z3 = true;
        }
        Alignment alignment = balanceViewModel.listener;
        Alignment alignment2 = this.textFieldShape;
        if (!ComposeUtils.equal(alignment, alignment2)) {
            if (!ComposeUtils.equal(balanceViewModel.listener, alignment2)) {
                balanceViewModel.listener = alignment2;
                // stateSink is notified as soon as the alignment changes, before any refresh.
                balanceViewModel.stateSink.notifyChanged();
            }
            z3 = true;
        }
        // The zoom limits are reset to fixed values of 2.0 and 1.0 on every update, and correcting
        // either one counts as a change.
        if (!Dimension.isEqual(balanceViewModel.minZoom, 2.0f)) {
            balanceViewModel.minZoom = 2.0f;
            z3 = true;
        }
        // A maxZoom correction always leads to refreshBalances; otherwise the refresh is skipped
        // when nothing was marked as changed.
        if (!Dimension.isEqual(balanceViewModel.maxZoom, 1.0f)) {
            balanceViewModel.maxZoom = 1.0f;
        } else if (!z3) {
            return;
        }
        balanceViewModel.refreshBalances();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IndicatorLineElement) {
            IndicatorLineElement indicatorLineElement = (IndicatorLineElement) other;
            // colors is compared with equals directly, so it must not be null; interactionSource
            // and textFieldShape go through ComposeUtils.equal.
            if (this.enabled == indicatorLineElement.enabled && ComposeUtils.equal(this.interactionSource, indicatorLineElement.interactionSource) && this.colors.equals(indicatorLineElement.colors) && ComposeUtils.equal(this.textFieldShape, indicatorLineElement.textFieldShape)) {
                if (Dimension.isEqual(2.0f, 2.0f)) {
                    if (Dimension.isEqual(1.0f, 1.0f)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constant false flag and the fixed thicknesses are folded into the hash in the same
        // field order as toString, and a null textFieldShape contributes 0.
        int enabledHash = HashCombiner.combine(Boolean.hashCode(this.enabled) * 31, 31, false);
        int sourceHash = (this.interactionSource.hashCode() + enabledHash) * 31;
        int hashCode = (this.colors.hashCode() + sourceHash) * 31;
        Alignment alignment = this.textFieldShape;
        return Float.hashCode(1.0f) + Lists.combineHash(2.0f, (hashCode + (alignment != null ? alignment.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "IndicatorLineElement(enabled=" + this.enabled + ", isError=false, interactionSource=" + this.interactionSource + ", colors=" + this.colors + ", textFieldShape=" + this.textFieldShape + ", focusedIndicatorLineThickness=" + ((Object) Dimension.format(2.0f)) + ", unfocusedIndicatorLineThickness=" + ((Object) Dimension.format(1.0f)) + ")";
    }
}
