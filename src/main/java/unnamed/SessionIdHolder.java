/*
 * ThreadScreen's memory of the account it showed since the start was last on screen: the first
 * account shown is rendered, a different one waits behind the loading indicator until the home
 * has been shown again (so a switch never shows two accounts' screens in one composition).
 */
package unnamed;

public final class SessionIdHolder {
    public String id;
}
