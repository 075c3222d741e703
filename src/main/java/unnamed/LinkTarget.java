/*
 * A link to open (CoroutineTask2 kind 28): its url, and the in-app handler when it has one.
 */
package unnamed;

public final class LinkTarget {
    public final String url;
    public final Object handler;

    public LinkTarget(String url, Object handler) {
        this.url = url;
        this.handler = handler;
    }
}
