/*
 * Places a child of length size within space, with bias -1 at the start, 0 centered and 1 at the
 * end.
 */
package unnamed;

public final class VerticalBias {
    public final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }

    /**
     * Example: size 20 and space 100 give 40 at bias 0 and 80 at bias 1; a child larger than space
     * gives a negative offset.
     */
    public final int computeOffset(int size, int space) {
        return Math.round((1.0f + this.bias) * ((space - size) / 2.0f));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VerticalBias)) {
            return false;
        }
        return Float.compare(this.bias, ((VerticalBias) object).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return "Vertical(bias=" + this.bias + ")";
    }
}
