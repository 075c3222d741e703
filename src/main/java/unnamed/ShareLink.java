/*
 * What a settings search query opens (CoroutineTask2 kind 24): a settings page (SettingsPage).
 */
package unnamed;

public interface ShareLink {
}
