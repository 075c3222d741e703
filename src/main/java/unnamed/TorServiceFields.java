/*
 * The fields of tor-android's TorService that TorProcessService found, handed to its control port
 * thread. destroyed is null where the library has no such field.
 */
package unnamed;

import java.lang.reflect.Field;

public final class TorServiceFields {
    public final Field controlPortThread;
    public final Field controlPortThreadStarted;
    public final Field torThread;
    public final Field torControlConnection;
    public final Field destroyed;

    public TorServiceFields(Field controlPortThread, Field controlPortThreadStarted, Field torThread, Field torControlConnection, Field destroyed) {
        this.controlPortThread = controlPortThread;
        this.controlPortThreadStarted = controlPortThreadStarted;
        this.torThread = torThread;
        this.torControlConnection = torControlConnection;
        this.destroyed = destroyed;
    }
}
