/*
 * Combines two IntrinsicSizeProvider values into one whose intrinsic widths and heights are the
 * first operand's value minus the second's, clamped so the result is never below zero. Both
 * operands are queried with the same density and, for the methods that take one, the same layout
 * direction. Equality, hashing and the text form depend on both operands and their order.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class NonNegativeDifference implements IntrinsicSizeProvider {
    public final IntrinsicSizeProvider first;
    public final IntrinsicSizeProvider second;

    public NonNegativeDifference(IntrinsicSizeProvider first, IntrinsicSizeProvider second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int minIntrinsicWidth(Density2 density) {
        // Clamp example: if first gives 40 and second gives 55, then 40 - 55 = -15 and 0 is
        // returned; 55 and 40 give 15.
        int result = this.first.minIntrinsicWidth(density) - this.second.minIntrinsicWidth(density);
        return result < 0 ? 0 : result;
    }

    @Override
    public final int minIntrinsicHeight(Density2 density, LayoutDirection layoutDirection) {
        int result = this.first.minIntrinsicHeight(density, layoutDirection) - this.second.minIntrinsicHeight(density, layoutDirection);
        return result < 0 ? 0 : result;
    }

    @Override
    public final int maxIntrinsicWidth(Density2 density) {
        int result = this.first.maxIntrinsicWidth(density) - this.second.maxIntrinsicWidth(density);
        return result < 0 ? 0 : result;
    }

    @Override
    public final int maxIntrinsicHeight(Density2 density, LayoutDirection layoutDirection) {
        int result = this.first.maxIntrinsicHeight(density, layoutDirection) - this.second.maxIntrinsicHeight(density, layoutDirection);
        return result < 0 ? 0 : result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NonNegativeDifference)) {
            return false;
        }
        NonNegativeDifference that = (NonNegativeDifference) other;
        // Operands are compared position by position, so (a - b) and (b - a) are not equal unless
        // a and b are.
        return Objects2.areEqual(that.first, this.first) && Objects2.areEqual(that.second, this.second);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the first operand's hash plus the second's; for example, hashes 2
        // and 5 give 67. Both operands must be non-null or this throws NullPointerException.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints as (first - second), using each operand's own toString.
        return "(" + this.first + " - " + this.second + ")";
    }

    // The other names of the same four sides (see IntrinsicSizeProvider).
    @Override
    public final int a(Density2 density) {
        return minIntrinsicWidth(density);
    }

    @Override
    public final int minIntrinsicHeight(Density2 density) {
        return minIntrinsicWidth(density);
    }

    @Override
    public final int c(Density2 density) {
        return maxIntrinsicWidth(density);
    }

    @Override
    public final int b(Density2 density, LayoutDirection layoutDirection) {
        return minIntrinsicHeight(density, layoutDirection);
    }

    @Override
    public final int maxIntrinsicWidth(Density2 density, LayoutDirection layoutDirection) {
        return minIntrinsicHeight(density, layoutDirection);
    }

    @Override
    public final int d(Density2 density, LayoutDirection layoutDirection) {
        return maxIntrinsicHeight(density, layoutDirection);
    }
}
