/*
 * The tap on one of a note's media (NoteMediaComposables.renderMedia): a video opens the video
 * route for its url (the second media callback); an image that loaded opens the media viewer at its
 * index (the first callback); an image that failed to load (a MediaState was recorded for it) is
 * handed to the platform's URI handler, which opens the url outside the app.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.platform.UriHandler;

public final class NoteMediaClick implements Function0 {
    public final NoteMedia media;
    public final Function1 onVideo;
    public final boolean failed;
    public final Function1 onImage;
    public final int index;
    public final UriHandler handler;

    public NoteMediaClick(NoteMedia media, Function1 onVideo, boolean failed, Function1 onImage, int index, UriHandler handler) {
        this.media = media;
        this.onVideo = onVideo;
        this.failed = failed;
        this.onImage = onImage;
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        if (this.media.b == NoteMedia.Kind.VIDEO) {
            this.onVideo.invoke(this.media.a);
        } else if (!this.failed) {
            this.onImage.invoke(Integer.valueOf(this.index));
        } else {
            this.handler.openUri(this.media.a);
        }
        return Unit.INSTANCE;
    }
}
