/*
 * Wraps one string as an annotation value; equality, hash and text form depend only on that
 * string.
 */
package unnamed;

public final class StringAnnotation implements AnnotationValue {
    public final String value;

    public StringAnnotation(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // value is dereferenced here and in hashCode, so it must be non-null.
        if (obj instanceof StringAnnotation ? this.value.equals(((StringAnnotation) obj).value) : false) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return FilterFactory.concat("StringAnnotation(value=", this.value, ")");
    }
}
