/*
 * Function that holds four objects and a flag and runs one of four behaviours chosen by tag. Tag 0
 * sets scale, alpha and a color on a graphics layer, tag 1 marks two holders and launches a tap
 * action, tag 2 moves a text cursor or selection from a pointer event, and any other tag applies
 * an offset resolved by a settings model. Each case casts the stored objects to the types it
 * needs, so an object built with one tag only works with that case.
 */
package unnamed;

public final class MultiLambdaHandler implements Function1 {
    public final byte tag;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;

    /**
     * Takes the tag directly; note the order, with the flag between second and third.
     */
    public MultiLambdaHandler(Object first, Object second, boolean flag, Object third, Object fourth, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Always tag 1, for the tap-launch case.
     */
    public MultiLambdaHandler(BoolHolder first, BoolHolder second, Launcher third, boolean flag, ActionCallback fourth) {
        this.tag = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
    }

    /**
     * Always tag 0, for the graphics-layer case.
     */
    public MultiLambdaHandler(boolean flag, DualState first, ComposeState2 second, StateSource third, StateSource fourth) {
        this.tag = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object invoke(Object p) {
        switch (tag) {
            case 0:
                MutableState previous = ((DualState) this.first).previous;
                ComposeState2 alpha = (ComposeState2) this.second;
                BooleanState scale = (BooleanState) this.third;
                BooleanState rotationState = (BooleanState) this.fourth;

                GraphicsLayerScope layer = (GraphicsLayerScope) p;
                float scaleX, scaleY, alphaValue;
                // When flag is false the layer follows the two animated states; when true it snaps
                // to fixed values chosen by previous.
                boolean changed = this.flag;
                if (!changed) {
                    scaleX = ((Number) scale.getValue()).floatValue();
                } else {
                    boolean flag = ((Boolean) previous.getValue()).booleanValue();
                    // With flag true and previous false this gives 0.8 on both scales and alpha
                    // 0.0; with previous true all three are 1.0.
                    scaleX = flag ? 1.0f : 0.8f;
                }
                layer.setScaleX(scaleX);

                // scaleY repeats the scaleX choice, so both axes always get the same value.
                if (!this.flag) {
                    scaleY = ((Number) scale.getValue()).floatValue();
                } else {
                    boolean flag = ((Boolean) previous.getValue()).booleanValue();
                    scaleY = flag ? 1.0f : 0.8f;
                }
                layer.setScaleY(scaleY);

                if (!this.flag) {
                    // Alpha is read from the fourth object, not from scale.
                    alphaValue = ((Number) rotationState.getValue()).floatValue();
                } else {
                    boolean flag = ((Boolean) previous.getValue()).booleanValue();
                    alphaValue = flag ? 1.0f : 0.0f;
                }
                layer.setAlpha(alphaValue);
                // Color is applied in both modes, taken from the second object.
                layer.o(((ColorValue) alpha.getValue()).value);
                return Unit.INSTANCE;

            case 1:
                BoolHolder holderA = (BoolHolder) this.second;
                BoolHolder holderB = (BoolHolder) this.first;
                Launcher launcher = (Launcher) this.third;
                ActionCallback callback = (ActionCallback) this.fourth;
                TapEvent event = (TapEvent) p;
                // Fails with NullPointerException on a null event before any holder is touched.
                event.getClass();

                // Both holders are set before launching, so they already read true when the
                // launched action runs.
                holderA.value = true;
                holderB.value = true;
                launcher.launch(event, this.flag, callback);
                return Unit.INSTANCE;

            case 2:
                StateHolder textState = (StateHolder) this.first;
                LoadingController loader = (LoadingController) this.second;
                Gestures gestures = (Gestures) this.third;
                Layout layout = (Layout) this.fourth;
                PointerEventData pointer = (PointerEventData) p;

                // A loader that is not loading is cancelled; a loading one releases its platform
                // handle when present.
                if (!textState.isLoading()) {
                    LoadingController.cancel(loader);
                } else {
                    Platform platform = textState.platform;
                    if (platform != null) {
                        ((PlatformHandle) platform).release();
                    }
                }

                // The state is checked again, so it must still be loading and flag must be set
                // before the pointer is used.
                if (textState.isLoading() && this.flag) {
                    if (textState.getMode() != Mode.Selection) {
                        Position position = textState.getCurrentPosition();
                        if (position != null) {
                            // The pointer offset becomes an index through the position, then is
                            // mapped again through the layout.
                            int rawIdx = position.toIndex(pointer.offset, true);
                            int cursor = layout.indexOf(rawIdx);
                            // Sets a collapsed range at the cursor index, for example index 7
                            // gives the range 7 to 7.
                            textState.config.invoke(
                                    TextEdit.copy((TextEdit) textState.onStart.value,
                                            null,
                                            TextRange.of(cursor, cursor),
                                            5)
                            );
                            Editor editor = (Editor) textState.scope.value;
                            // Cursor mode is entered only when there is text; with empty text the
                            // mode is left as it was.
                            if (editor.text.length() > 0) {
                                Mode mode = Mode.Cursor;
                                textState.modeState.setValue(mode);
                            }
                        }
                    } else {
                        // In selection mode the pointer goes to the gesture handler instead of
                        // moving the cursor.
                        gestures.select(pointer);
                    }
                }
                return Unit.INSTANCE;

            default:
                // Runs for tag 3 and for any other value not matched above.
                LongHolder booleanA = (LongHolder) this.first;
                SettingsViewModel model = (SettingsViewModel) this.second;
                SelectionRange selection = (SelectionRange) this.third;
                LongHolder longHolder2 = (LongHolder) this.fourth;
                PointerEventData data = (PointerEventData) p;

                // The flag picks which offset the model resolves; the pointer data itself is not
                // read.
                long rawOffset = model.resolveOffset(this.flag);
                long resolved = Offsets.fromRaw(rawOffset);
                booleanA.value = resolved;
                model.applyRange(selection, resolved);
                // The second holder and pendingIndex are reset to 0 and -1 once the range is
                // applied.
                longHolder2.value = 0L;
                model.pendingIndex = -1;
                return Unit.INSTANCE;
        }
    }
}
