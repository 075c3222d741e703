/*
 * A text colour style holding a raw long value. a derives a float from it through bj0.c, b returns
 * it unchanged, and c returns null.
 */
package unnamed;

public final class ColorStyleValue implements av6 {
    public final long value;

    public ColorStyleValue(long value) {
        this.value = value;
        // The value 16 is reported through jm2.a, and the message points callers to
        // TextForegroundStyle.Unspecified instead.
        boolean check = (value != 16L);
        if (!check) {
            jm2.a("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final float a() {
        return bj0.c(this.value);
    }

    @Override
    public final long b() {
        return (this.value);
    }

    @Override
    public final z80 c() {
        return (null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ColorStyleValue) {
                long otherValue = ((ColorStyleValue)obj).value;
                int inline = bj0.h;
                // Equality goes through za7.a on the two raw values, while hashCode hashes the raw
                // long. Two instances built from the same long therefore match in both.
                if (za7.a(this.value, otherValue)) {
                    return (true);
                }
            }
            return (false);
        }
        return (true);
    }

    @Override
    public final int hashCode() {
        int inline = bj0.h;
        return (Long.hashCode(this.value));
    }

    @Override
    public final String toString() {
        String valueString = bj0.h(this.value);
        return (Lists.j("ColorStyle(value=", valueString, ")"));
    }
}
