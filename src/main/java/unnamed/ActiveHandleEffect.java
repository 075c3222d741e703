/*
 * Keeps a ripple drawing node attached to its owner while a ripple configuration is provided, and
 * supplies the ripple alpha. One class serves two callbacks, chosen by kind: kind 0 adds or
 * removes the owner's delegated node and stores it in the owner's rippleNode field, and any other
 * kind returns the shared default alpha. When kind 0 builds a node, it passes a kind 1 instance of
 * this class as that node's alpha provider.
 */
package unnamed;

public final class ActiveHandleEffect implements ValueProvider2 {
    public final byte kind;
    public final RippleHostNode owner;

    public ActiveHandleEffect(RippleHostNode owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object getValue2() {
        switch (this.kind) {
            case 0:
                // Attach the ripple node while a configuration is provided, detach it otherwise.
                RippleConfig currentHandle = (RippleConfig) CoroutineLauncher.currentValueOf(this.owner, RippleLocals.configuration);
                RippleDrawNode currentDelegationNode = this.owner.rippleNode;
                // With no configuration, the node is undelegated and the field is cleared, so a
                // later configuration builds a fresh node.
                if (currentHandle == null) {
                    if (currentDelegationNode != null) {
                        this.owner.undelegate(currentDelegationNode);
                    }
                    this.owner.rippleNode = null;
                } else if (currentDelegationNode == null) {
                    RippleColorSource colorProducer = new RippleColorSource(this.owner);
                    // The alpha provider is this same class with kind 1, so the node's alpha comes
                    // from the default branch below.
                    ActiveHandleEffect alphaProvider = new ActiveHandleEffect(this.owner, (byte) 1);
                    InteractionSourceRef interactionSource = this.owner.interactionSource;
                    boolean bounded = this.owner.bounded;
                    float radius = this.owner.radius;
                    RippleAlphaSet rippleAlpha = RippleDefaultsHolder.alphaSet;
                    RippleDrawNode rippleNode = new RippleDrawNode(interactionSource, bounded, radius, colorProducer, alphaProvider);
                    this.owner.delegate(rippleNode);
                    this.owner.rippleNode = rippleNode;
                }
                return Unit.INSTANCE;
            default:
                RippleConfig associatedBounds = (RippleConfig) CoroutineLauncher.currentValueOf(this.owner, RippleLocals.configuration);
                return MediaViews.defaultRippleAlpha;
        }
    }
}
