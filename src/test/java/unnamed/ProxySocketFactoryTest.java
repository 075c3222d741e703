/*
 * ProxySocketFactory reads the mode of the ProxyState it was built with each time it creates a
 * socket. In DIRECT mode it returns an unconnected plain socket. After the same state switches to
 * TOR, both the no-argument and the host-and-port forms throw PreviewException.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.net.Socket;
import org.junit.Test;

public class ProxySocketFactoryTest {
    @Test
    public void opensPlainSocketsOnlyInDirectMode() throws Exception {
        ProxyState state = new ProxyState(ProxyMode.DIRECT);
        ProxySocketFactory factory = new ProxySocketFactory(state);
        try (Socket socket = factory.createSocket()) {
            assertFalse(socket.isConnected());
        }
        // The mode is changed on the state object after the factory was built, so the factory has
        // to read it at call time.
        state.mode.setValue(ProxyMode.TOR);
        assertThrows(PreviewException.class, factory::createSocket);
        assertThrows(PreviewException.class, () -> factory.createSocket("127.0.0.1", 1));
    }
}
