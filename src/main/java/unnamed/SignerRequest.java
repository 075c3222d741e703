/*
 * A request to an external signer app's content provider (CoroutineTask2 kind 2): the method, its
 * arguments and the signer's user.
 */
package unnamed;

public final class SignerRequest {
    public final String method;
    public final java.util.List args;
    public final String user;

    public SignerRequest(String method, java.util.List args, String user) {
        this.method = method;
        this.args = args;
        this.user = user;
    }
}
