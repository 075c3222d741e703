/*
 * Types of the UI shell (AppUtils) whose short names mean another class elsewhere in the tree;
 * AppUtils imports each by its nested name, so the plain name keeps its other meaning.
 */
package unnamed;

public final class ShellTypes {
    private ShellTypes() {
    }

    /**
     * One relay's connection as its chip shows it (AppUtils.relayStatusMessage and
     * relayStatusIcon): the connection phase, whether the relay is resting (left alone for a while
     * after repeated failures; a resting relay reads as bad even while connected), and whether a
     * reconnect is scheduled. unnamed.RelayState is the status dot's overall phase.
     */
    public static final class RelayState {
        public final ConnectionState connection;
        public final boolean resting;
        public final boolean retrying;

        public RelayState(ConnectionState connection, boolean resting, boolean retrying) {
            this.connection = connection;
            this.resting = resting;
            this.retrying = retrying;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RelayState)) {
                return false;
            }
            RelayState that = (RelayState) other;
            return this.connection == that.connection && this.resting == that.resting && this.retrying == that.retrying;
        }

        @Override
        public int hashCode() {
            return (this.connection.hashCode() * 31 + Boolean.hashCode(this.resting)) * 31 + Boolean.hashCode(this.retrying);
        }

        @Override
        public String toString() {
            return "RelayState(connection=" + this.connection + ", resting=" + this.resting + ", retrying=" + this.retrying + ")";
        }
    }
}
