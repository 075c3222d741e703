package unnamed;

import java.util.ArrayList;

public final class SlowMotion implements bi3 {
    public final ArrayList segments;

    public SlowMotion(ArrayList segments) {
        this.segments = segments;
        boolean overlapping = false;
        // Each segment's a must not be below the previous segment's b, so segments that touch are
        // accepted. Example: (0,100),(100,200) passes, while (0,100),(50,150) stops at i = 1 and
        // c42.p receives false. An empty list skips the check and passes.
        if (!segments.isEmpty()) {
            long previousEnd = ((zb6) segments.get(0)).b;
            for (int i = 1; i < segments.size(); i++) {
                if (((zb6) segments.get(i)).a < previousEnd) {
                    overlapping = true;
                    break;
                }
                previousEnd = ((zb6) segments.get(i)).b;
            }
        }
        c42.p(!overlapping);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class cls = obj.getClass();
        if (SlowMotion.class != cls) {
            return false;
        }
        return this.segments.equals(((SlowMotion) obj).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
