/*
 * What a relay chip says (AppUtils.relayStatusMessage): the status text, for a disconnected relay
 * the age of its last connection, and whether the state calls for attention (a disconnected relay
 * that is not retrying and was never seen). The third constructor argument is the default mask of
 * the Kotlin constructor: bit 2 leaves out the age, bit 4 leaves alert at false.
 */
package unnamed;

import java.util.Objects;

public final class RelayStatusInfo {
    public final StringResource message;
    public final StringResource since;
    public final boolean alert;

    public RelayStatusInfo(StringResource message, StringResource since, boolean alert) {
        this.message = message;
        this.since = since;
        this.alert = alert;
    }

    public RelayStatusInfo(StringResource message, StringResource since, int defaults) {
        this(message, (defaults & 2) != 0 ? null : since, (defaults & 4) == 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelayStatusInfo)) return false;
        RelayStatusInfo info = (RelayStatusInfo) other;
        return alert == info.alert && message.equals(info.message) && Objects.equals(since, info.since);
    }

    @Override
    public int hashCode() {
        return (message.hashCode() * 31 + Objects.hashCode(since)) * 31 + Boolean.hashCode(alert);
    }

    @Override
    public String toString() {
        return "RelayStatusInfo(message=" + message + ", since=" + since + ", alert=" + alert + ")";
    }
}
