/*
 * Reads Ogg packets and keeps shared state in setup and pending. The first packet builds setup
 * from its bytes and publishes a u52 format into setupData.p. A packet whose first byte equals 3
 * once bit 7 is cleared rebuilds setup around the seek table from hp4.B and parks a fresh u70 in
 * pending. A first byte of -1 stamps position onto pending, hands it to setupData.q and returns
 * false.
 */
package unnamed;

import java.util.Arrays;

public final class OggPageExtractor extends wh6 {

    public cy1 setup;

    public u70 pending;

    @Override
    public final boolean c(bv4 packet, long position, va5 setupData)
    {
        byte[] data = packet.a;
        cy1 metadata = setup;
        if (metadata == null) {
            t52 builder = (setup = new cy1(data, 17)).c(Arrays.copyOfRange(data, 9, packet.c), null).a();
            builder.n = ki3.l("audio/ogg");
            setupData.p = new u52(builder);
            return true;
        }
        byte type = data[0];
        if ((type & 0x7F) == 3) {
            hm1 seekTable = hp4.B(packet);
            cy1 updated = new cy1(metadata.a, metadata.b, metadata.c, metadata.d, metadata.e, metadata.g, metadata.h, metadata.j, seekTable, metadata.l);
            setup = updated;
            u70 seeker = new u70();
            seeker.q = updated;
            seeker.r = seekTable;
            seeker.o = -1L;
            seeker.p = -1L;
            pending = seeker;
            return true;
        }
        if (type == -1) {
            u70 seeker = pending;
            if (seeker != null) {
                seeker.o = position;
                setupData.q = seeker;
            }
            ((u52) setupData.p).getClass();
            return false;
        }
        return true;
    }

    @Override
    public final void d(boolean reset)
    {
        super.d(reset);
        // A reset clears both fields, so the next packet again counts as the first.
        if (reset) {
            setup = null;
            pending = null;
        }
    }
}
