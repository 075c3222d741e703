/*
 * Holds the shared state of a text-editing component. It has an edit processor seeded with empty
 * text and range, tu4 holders read through getValue and written through setValue, and three ov0
 * callbacks bound to this instance. Every flag starts false except inTouchMode, and both highlight
 * ranges start at the empty range. The getters unwrap holders by casting, and the setters always
 * store a new aw6.
 */
package unnamed;

public final class StateHolder {
    public jv6 inputSession;
    public xu2 layoutCoordinates;
    public zm untransformedText;
    /**
     * delegate, inputSession, layoutCoordinates and untransformedText are plain mutable fields,
     * unlike the tu4 holders.
     */
    public v91 delegate;
    public final uk5 scope;
    public final zd6 controller;
    public final xm2 processor;
    public final tu4 hasFocus;
    public final tu4 minHeight;
    public final tu4 layoutResult;
    public final tu4 handleState;
    public final tu4 toolbarVisible;
    public final tu4 startHandleVisible;
    public final tu4 endHandleVisible;
    public final tu4 cursorHandleVisible;
    /**
     * A plain boolean that starts true; it is not wrapped in a tu4 holder like the other flags.
     */
    public boolean layoutStale;
    public final tu4 inTouchMode;
    public final st2 actionRunner;
    public final tu4 autofillHighlighted;
    public final tu4 justAutofilled;
    public b72 onValueChangeOriginal;
    public final ov0 onValueChange;
    public final ov0 onImeAction;
    public final ov0 onAutofill;
    public final t47 highlightPaint;
    public long selectionColor;
    public final tu4 highlightRange;
    public final tu4 previewRange;

    public StateHolder(v91 delegate, uk5 scope, zd6 controller) {
        this.delegate = delegate;
        this.scope = scope;
        this.controller = controller;
        xm2 editProcessor = new xm2((byte) 28);
        zm emptyText;
        long emptyRange;
        yu6 value = new yu6(emptyText = an.a, emptyRange = aw6.b, null);
        // p and q are seeded from the same empty text and the value's b, so the processor starts
        // in agreement with itself.
        editProcessor.p = value;
        editProcessor.q = new ay(emptyText, value.b);
        processor = editProcessor;
        Boolean off = Boolean.FALSE;
        hasFocus = k02.S(off);
        minHeight = k02.S(new ig1(0.0F));
        layoutResult = k02.S(null);
        handleState = k02.S(tc2.None);
        toolbarVisible = k02.S(off);
        startHandleVisible = k02.S(off);
        endHandleVisible = k02.S(off);
        cursorHandleVisible = k02.S(off);
        layoutStale = true;
        // This holder starts true, while every other Boolean holder starts false.
        inTouchMode = k02.S(Boolean.TRUE);
        actionRunner = new st2(controller);
        autofillHighlighted = k02.S(off);
        justAutofilled = k02.S(off);
        onValueChangeOriginal = new un2((byte) 11);
        // All three callbacks capture this holder and differ only in their byte argument.
        onValueChange = new ov0(this, (byte) 1);
        onImeAction = new ov0(this, (byte) 2);
        onAutofill = new ov0(this, (byte) 3);
        highlightPaint = u97.b();
        selectionColor = bj0.g;
        // Each range holder gets its own aw6 instance, both built from emptyRange.
        highlightRange = k02.S(new aw6(emptyRange));
        previewRange = k02.S(new aw6(emptyRange));
    }

    public final tc2 getHandleState() {
        return (tc2) handleState.getValue();
    }

    public final boolean isFocused() {
        // Unboxing throws NullPointerException if the holder ever holds null; it starts as FALSE.
        return (Boolean) hasFocus.getValue();
    }

    // Returns the coordinates only while they are attached
    public final xu2 getAttachedCoordinates() {
        xu2 coordinates = this.layoutCoordinates;
        // Coordinates that exist but fail o() are treated the same as none, so callers get null.
        if (coordinates != null && coordinates.o()) {
            return coordinates;
        }
        return null;
    }

    public final rv6 getLayoutResult() {
        return (rv6) layoutResult.getValue();
    }

    public final void setPreviewRange(long range) {
        aw6 value = new aw6(range);
        previewRange.setValue(value);
    }

    public final void setHighlightRange(long range) {
        aw6 value = new aw6(range);
        highlightRange.setValue(value);
    }
}
