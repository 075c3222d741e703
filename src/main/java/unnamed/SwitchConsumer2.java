/*
 * A consumer with two behaviours fixed by the constructor used. Kind 0 updates a pending entry on
 * an au2 with two fields of the stored gb6, and kind 1 hands the gb6 to an m74.
 */
package unnamed;

public final class SwitchConsumer2 implements nm2 {
    public final byte kind;
    public final gb6 payload;

	public SwitchConsumer2(d8 dump, gb6 state) {
	    this.kind = 0;
	    this.payload = state;
	}

	public SwitchConsumer2(gb6 state) {
	    this.kind = 1;
	    this.payload = state;
	}

    @Override
    public void invoke(Object value) {
    	switch (this.kind) {
	        case 0: {
	            au2 au2 = (au2)(e8)value;
	            LinkPreviewEntry pending = au2.p;
	            if (pending != null) {
	                MediaFormatInfo format = (MediaFormatInfo)pending.o;
	                // Only a format whose x is still -1 is rebuilt. It is rebuilt from the rq1
	                // that format.a() returns, with v and w taken from the payload, and the
	                // pending entry is replaced while keeping its n string.
	                if (format.x == -1) {
	                    rq1 rq1 = format.a();
	                    rq1.v = payload.a;
	                    rq1.w = payload.b;
	                    au2.p = new LinkPreviewEntry(new MediaFormatInfo(rq1), (String)pending.n);
	                }
	            }

	            int width = this.payload.a;
	            break;
	        }
	        default: {
	            ((m74)value).a(payload);
	            break;
	        }
	    }
    }
}
