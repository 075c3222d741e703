/*
 * A profile's metadata as published (kind 0 content).
 */
package unnamed;

public final class ProfileMetadata {
    /**
     * The published text; equals, hashCode and toString all derive from this one field, so
     * instances with the same text are interchangeable.
     */
    public final String json;

    public ProfileMetadata(String json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileMetadata)) return false;
        ProfileMetadata o = (ProfileMetadata) other;
        // Objects.equals counts two null texts as equal.
        return java.util.Objects.equals(json, o.json);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(json);
    }

    @Override
    public String toString() {
        return "ProfileMetadata(json=" + json + ")";
    }
}
