package unnamed;

import kotlin.Unit;
import androidx.compose.animation.core.KeyframesSpec;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.Animatable;
import kotlin.text.StringsKt;

public final class RelayDispatchFunction implements Function1 {
    public final byte kind;

    public RelayDispatchFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kinds 5, 6 and any value not listed fall to the default and throw
        // IllegalArgumentException naming the kind.
        switch (b) {
            case 0:
                String url = (String) obj;
                url.getClass();
                return StringsKt.startsWith(url, "wss://", false);
            case 1:
                KeyframesSpec.KeyframesSpecConfig keyframes = (KeyframesSpec.KeyframesSpecConfig) obj;
                // Over 6000 ms the value steps through 90, 180, 270 and 360, reaching each one 300
                // ms after the previous hold ends and holding it for 1200 ms; for example 180 is
                // reached at 1800 and held until 3000.
                keyframes.setDurationMillis(6000);
                Float quarter = 90.0f;
                // Only this first keyframe is given an easing.
                keyframes.at(quarter, 300).setEasing$animation_core(Easings.defaultEasing);
                keyframes.at(quarter, 1500);
                Float half = 180.0f;
                keyframes.at(half, 1800);
                keyframes.at(half, 3000);
                Float threeQuarters = 270.0f;
                keyframes.at(threeQuarters, 3300);
                keyframes.at(threeQuarters, 4500);
                Float full = 360.0f;
                keyframes.at(full, 4800);
                keyframes.at(full, 6000);
                return unit;
            case 2:
                Dispatcher.dispatch((Controller) obj, RangeInfo.Zero);
                return unit;
            case 3:
                Connector connector = (Connector) obj;
                NoteResolver noteResolver = connector.owner.resolver;
                long duration = noteResolver.getDuration();
                Drawables2 layoutStyle = noteResolver.getLayoutStyle();
                // The finally block restores the resolver with the duration read before begin,
                // even when clip or proceed throws.
                layoutStyle.begin();
                try {
                    ClipStore clipStore = (ClipStore) noteResolver.store;
                    clipStore.clip(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1);
                    connector.proceed();
                    return unit;
                } finally {
                    ObjectMessages.restore(noteResolver, duration);
                }
            case 4:
                Float f = (Float) obj;
                f.getClass();
                return new AnimatedHolder(new Animatable(f, Defaults.floatConverter, null));
            case 7:
                ((String) obj).getClass();
                return unit;
            case 8:
                RelayEvent event = (RelayEvent) obj;
                return Boolean.TRUE;
            default:
                throw new IllegalArgumentException("kind " + b);
        }
    }
}
