/*
 * Value object holding a shared source string and a video flag, equal only when both fields match;
 * source must be non-null because equals and hashCode dereference it.
 */
package unnamed;

public final class SharedItem {
	public final String source;
	public final boolean video;

	public SharedItem(String source, boolean video) {
		this.source = source;
		this.video = video;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SharedItem)) return false;
		SharedItem that = (SharedItem) o;
		return this.source.equals(that.source) && this.video == that.video;
	}

	@Override
	public final int hashCode() {
		int result = source.hashCode();
		result = 31 * result + Boolean.hashCode(video);
		return result;
	}

	@Override
	public final String toString() {
		return "SharedItem(" + "source=" + source + ", video=" + video + ")";
	}
}
