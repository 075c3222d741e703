package unnamed;

/**
 * A contract for items that expose a title, a description and a key as strings.
 */
public interface TitledItem {
    String getTitle();
    String getDescription();
    String getKey();
}
