/*
 * A link to open (CoroutineTask2 kind 28): its url, and the in-app handler when it has one; NONE
 * is the link with nothing to open.
 */
package unnamed;

public final class LinkTarget {
    public final String url;
    public final Object handler;

    /** A link with nothing to open (no url, no handler): opening it calls neither callback (SwitchLambda2 kind 13). */
    public static final LinkTarget NONE = new LinkTarget(null, null);

    public LinkTarget(String url, Object handler) {
        this.url = url;
        this.handler = handler;
    }
}
