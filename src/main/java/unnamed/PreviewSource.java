/*
 * A preview source first reports whether it supports a request, then returns that request's source
 * entries.
 */
package unnamed;

public abstract class PreviewSource {
    public abstract boolean isSupported(PreviewRequest request);

    public abstract SourceEntry[] getSources(PreviewRequest request);
}
