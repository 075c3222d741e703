/*
 * The body of TorProcessService's own control port thread (TorControlSwap). As the library's
 * thread does, it first releases the tor thread waiting on controlPortThreadStarted, then waits for
 * tor's control socket, connects over a LocalSocket, authenticates and stores the connection in
 * torControlConnection. It waits only while the tor thread lives and the service isn't destroyed.
 * The one caller passes kind 10.
 */
package unnamed;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import net.freehaven.tor.control.TorControlConnection;

public final class SwapAction implements Runnable {
    public final TorServiceFields fields;
    public final Object service;
    public final String controlSocket;

    public SwapAction(TorServiceFields fields, Object service, String controlSocket, byte kind) {
        this.fields = fields;
        this.service = service;
        this.controlSocket = controlSocket;
    }

    @Override
    public final void run() {
        try {
            ((CountDownLatch) fields.controlPortThreadStarted.get(service)).countDown();
            File socket = new File(controlSocket);
            while (!socket.exists()) {
                boolean destroyed = fields.destroyed != null && fields.destroyed.getBoolean(service);
                if (destroyed || !((Thread) fields.torThread.get(service)).isAlive()) return;
                Thread.sleep(100);
            }
            LocalSocket local = new LocalSocket();
            try {
                local.connect(new LocalSocketAddress(controlSocket, LocalSocketAddress.Namespace.FILESYSTEM));
                TorControlConnection connection = new TorControlConnection(local.getInputStream(), local.getOutputStream());
                connection.launchThread(true);
                connection.authenticate(new byte[0]);
                fields.torControlConnection.set(service, connection);
            } catch (Exception e) {
                try {
                    local.close();
                } catch (Exception ignored) {
                }
                throw e;
            }
        } catch (Exception e) {
            Log.w("TorControlSwap", e);
        }
    }
}
