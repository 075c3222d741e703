/*
 * Exposes ComposeFactory.SECONDARY as the shared default content constant.
 */
package unnamed;

public interface Defaults8 {
    ComposeFactory DEFAULT_CONTENT = ComposeFactory.SECONDARY;
}
