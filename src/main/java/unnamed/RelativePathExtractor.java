package unnamed;

public final class RelativePathExtractor {
    // Returns the single path segment below the anchor, without its extension,
    // if it matches the key pattern; otherwise null.
    public static String extractRelativeName(String str, String anchor) {
        str.getClass();
        anchor.getClass();
        // The prefix always ends in exactly one '/'.
        String prefix = mh5.R0(mh5.P0(anchor).toString(), '/') + "/";
        if (!StringOps.f0(str, prefix, false)) {
            return null;
        }
        String remainder = str.substring(prefix.length());
        // A '/', '?' or '#' after the prefix means a deeper path, a query or a fragment, so null
        // is returned.
        if (mh5.j0(remainder, '/') || mh5.j0(remainder, '?') || mh5.j0(remainder, '#')) {
            return null;
        }
        String name = mh5.K0(remainder, '.');
        // Only names matching HEX_KEY_PATTERN are returned.
        if (NoteTagSearch.HEX_KEY_PATTERN.d(name)) {
            return name;
        }
        return null;
    }
}
