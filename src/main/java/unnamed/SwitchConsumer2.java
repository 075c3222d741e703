package unnamed;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class SwitchConsumer2 implements ListenerSet.Event {
    public final byte kind;
    public final VideoSize payload;

	/**
	 * Kind 0 rewrites a pending media format. Kind 1 hands the payload to an m74.
	 */
	public SwitchConsumer2(AnalyticsListener.EventTime dump, VideoSize state) {
	    this.kind = 0;
	    this.payload = state;
	}

	public SwitchConsumer2(VideoSize state) {
	    this.kind = 1;
	    this.payload = state;
	}

    @Override
    public void invoke(Object value) {
    	switch (this.kind) {
	        case 0: {
	            au2 au2 = (au2)(AnalyticsListener)value;
	            LinkPreviewEntry pending = au2.p;
	            if (pending != null) {
	                MediaFormatInfo format = (MediaFormatInfo)pending.o;
	                // Only a format whose x is still -1 is rebuilt with the payload's a and b. A
	                // set x is left untouched.
	                if (format.x == -1) {
	                    Format.Builder rq1 = format.a();
	                    rq1.setWidth(payload.width);
	                    rq1.setHeight(payload.height);
	                    au2.p = new LinkPreviewEntry(new MediaFormatInfo(rq1), (String)pending.n);
	                }
	            }

	            int width = this.payload.width;
	            break;
	        }
	        default: {
	            ((Player.Listener)value).onVideoSizeChanged(payload);
	            break;
	        }
	    }
    }
}
