/*
 * Wraps a compiled java.util.regex Pattern behind matching, search and replace helpers. The
 * one-argument constructor compiles the pattern as given, and the two-argument form adds
 * case-insensitive Unicode matching; every method builds a fresh Matcher, so the Regex itself
 * holds no match state.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Regex implements Serializable {
    public final Pattern pattern;

    public Regex(String pattern) {
        Pattern compile = Pattern.compile(pattern);
        this.pattern = compile;
    }

    public Regex(String pattern, int options) {
        // options is not read: this form always matches case-insensitively with Unicode case folding
        Pattern compile = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        this.pattern = compile;
    }

    /**
     * Returns an iterable whose first match comes from a CapturingLambda over this input and whose
     * later matches come from NextMatchFunction.
     */
    public static MappedSortedIterable findAll(Regex regex, CharSequence input) {
        if (input.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + input.length());
        }
        CapturingLambda firstMatch = new CapturingLambda(regex, input, (byte) 26);
        NextMatchFunction nextMatch = NextMatchFunction.INSTANCE;
        return new MappedSortedIterable(firstMatch, nextMatch, (byte) 1);
    }

    public final boolean containsMatchIn(CharSequence input) {
        return this.pattern.matcher(input).find();
    }

    /**
     * Returns null unless the whole input matches; a partial match is not enough.
     */
    public final RegexMatch matchEntire(String input) {
        Matcher matcher = this.pattern.matcher(input);
        if (!matcher.matches()) {
            return null;
        }
        return new RegexMatch(matcher, input);
    }

    public final boolean matches(CharSequence input) {
        return this.pattern.matcher(input).matches();
    }

    /**
     * Copies the text between matches and appends each transformed match. Example: the pattern a,
     * transform to B, and the input xay give x, then B, then i=2, with no further match, so the
     * tail y is appended, giving xBy. With no match at all, the input is returned unchanged.
     */
    public final String replaceWithTransform(String input, Function1 transform) {
        Matcher matcher = this.pattern.matcher(input);
        int i = 0;
        RegexMatch match;
        if (!matcher.find(0)) {
            match = null;
        } else {
            match = new RegexMatch(matcher, input);
        }
        if (match == null) {
            return input.toString();
        }
        int length = input.length();
        StringBuilder sb = new StringBuilder(length);
        do {
            sb.append(input, i, match.range().first);
            sb.append((CharSequence) transform.invoke(match));
            i = match.range().last + 1;
            match = match.next();
            if (i >= length) {
                break;
            }
        } while (match != null);
        if (i < length) {
            sb.append(input, i, length);
        }
        return sb.toString();
    }

    /**
     * Uses Matcher.replaceAll, so $ and backslash in the replacement are read as group references
     * and escapes.
     */
    public final String replace(String input, String replacement) {
        String replaceAll = this.pattern.matcher(input).replaceAll(replacement);
        return replaceAll;
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        return pattern;
    }
}
