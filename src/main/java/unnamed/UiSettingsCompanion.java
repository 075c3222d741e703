package unnamed;

/** UiSettings' companion: its callers only check it for null before reading UiSettings' keys. */
public final class UiSettingsCompanion {
}
