/*
 * Final panel that forwards all seven constructor arguments unchanged to BaseAnimatedPanel and
 * adds an indicator.
 */
package unnamed;

public final class AnimatedPanel extends BaseAnimatedPanel {
    /**
     * Not set by this constructor; getIndicator returns whatever was assigned.
     */
    public PanelIndicator indicator;

    @Override
    public final PanelIndicator getIndicator() {
        return this.indicator;
    }

    public AnimatedPanel(PanelConfig panelConfig, PanelStyle panelStyle, float scale, PanelShape panelShape, boolean enabled,
            String label, PanelColors panelColors) {
        super(panelConfig, panelStyle, scale, panelShape, enabled, label, panelColors);
    }
}
