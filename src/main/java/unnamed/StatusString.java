/*
 * Names a status by code: 0 is IN_PROGRESS, and every other byte value, negative ones included, is
 * SUCCESS.
 */
package unnamed;

public final class StatusString extends SessionUtil {
    public final byte statusCode;

    public StatusString(byte statusCode) {
        this.statusCode = statusCode;
    }

    public final String toString() {
        switch (this.statusCode) {
            case 0: return "IN_PROGRESS";
            default: return "SUCCESS";
        }
    }
}
