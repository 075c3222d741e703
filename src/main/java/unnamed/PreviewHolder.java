/*
 * Passes a PreviewConfig to PreviewBase; class loading builds and discards one default instance.
 */
package unnamed;

public final class PreviewHolder extends PreviewBase {
    static {
        PreviewConfig previewConfig = new PreviewConfig();
        new PreviewHolder(previewConfig);
    }

    public PreviewHolder(PreviewConfig previewConfig) {
        super(previewConfig);
    }
}
