/*
 * The account settings container as the settings classes take it: its content (the holder of the
 * active account's settings store).
 */
package unnamed;

public final class DatabaseHolder {
    public final Object content;

    public DatabaseHolder(Object content) {
        this.content = content;
    }
}
