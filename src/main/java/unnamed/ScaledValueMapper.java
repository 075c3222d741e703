/*
 * Maps a number through a ScaleHolder. Mode 0 passes the input through Async.clamp with min and
 * max, then applies mapper. Every other mode applies inverse first and then passes the result
 * through Async.clamp with the same bounds.
 */
package unnamed;

public final class ScaledValueMapper extends LambdaBase implements Lambda1 {
    public final byte mode;
    public final ScaleHolder owner;

    public ScaledValueMapper(ScaleHolder scaleHolder, byte mode) {
        super(1);
        this.mode = mode;
        this.owner = scaleHolder;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            default: {
                double d = ((Number)object).doubleValue();
                d = this.owner.inverse.apply(d);
                return Async.clamp(d, this.owner.min, this.owner.max);
            }
            // Mode 0 leaves the switch and runs the steps in the opposite order to the default
            // branch.
            case 0: 
        }
        double d = ((Number)object).doubleValue();
        return this.owner.mapper.apply(Async.clamp(d, this.owner.min, this.owner.max));
    }
}
