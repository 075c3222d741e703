/*
 * Value holder for a list of ancestors and a cut flag, with equality and hashing over both.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainUi {
	public final ArrayList ancestors;
	public final boolean cut;

	public ChainUi(ArrayList ancestors, boolean cut) {
		this.ancestors = ancestors;
		this.cut = cut;
	}

	public boolean equals(Object object) {
		if (this != object)
			if (object instanceof ChainUi) {
				ChainUi other = (ChainUi) object;
				if (!this.ancestors.equals(other.ancestors) || this.cut != other.cut) {
					return false;
				}
			} else {
				return false;
			}

		return true;
	}

	/**
	 * Uses 31 * ancestors.hashCode() + Boolean.hashCode(cut); ancestors hash 10 with cut true
	 * gives 310 + 1231 = 1541.
	 */
	public int hashCode() {
		return Boolean.hashCode(this.cut) + this.ancestors.hashCode() * 31;
	}

	public String toString() {
		return "ChainUi(ancestors=" + this.ancestors + ", cut=" + this.cut + ")";
	}
}
