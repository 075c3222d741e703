/*
 * Immutable result pairing locally found ancestors with the set of referenced ids still missing,
 * compared by value over both fields. ancestors may be null and is compared null-safely, while
 * missing must be non-null because equals and hashCode call it directly.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ancestors found locally and the referenced ids that were missing.
 */
public final class LocalWalk {
	public final List ancestors;
	public final Set missing;

	public LocalWalk(List ancestors, Set missing) {
		this.ancestors = ancestors;
		this.missing = missing;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LocalWalk)) return false;
		LocalWalk that = (LocalWalk) o;
		return Intrinsics.areEqual(this.ancestors, that.ancestors) && this.missing.equals(that.missing);
	}

	@Override
	public final int hashCode() {
		int result = ancestors == null ? 0 : ancestors.hashCode();
		result = 31 * result + missing.hashCode();
		return result;
	}

	@Override
	public final String toString() {
		return "LocalWalk(ancestors=" + ancestors + ", missing=" + missing + ")";
	}
}
