/*
 * Holds an optional ii2, a required dj2 and a Throwable, returns the dj2 from a(), and defines
 * equality and hashing over all three.
 */
package unnamed;

public final class ErrorResult implements jj2 {
    public final ii2 image;
    public final dj2 request;
    public final Throwable throwable;

    public ErrorResult(ii2 image, dj2 request, Throwable throwable) {
        this.image = image;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public final dj2 a() {
        return this.request;
    }

    @Override
    public final String toString() {
        return "ErrorResult(image=" + this.image + ", request=" + this.request + ", throwable=" + this.throwable + ")";
    }

    @Override
    public final int hashCode() {
        // A null image contributes 0, so with request hash 1 and throwable hash 2 the result is (0
        // * 31 + 1) * 31 + 2 = 33. request and throwable are dereferenced, so both must be
        // non-null here.
        int result = this.image == null ? 0 : this.image.hashCode();
        result = result * 31 + this.request.hashCode();
        result = result * 31 + this.throwable.hashCode();
        return result;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorResult)) {
            return false;
        } else {
            ErrorResult that = (ErrorResult)other;
            if (!qp2.p(this.image, that.image)) {
                return false;
            } else if (!qp2.p(this.request, that.request)) {
                return false;
            } else {
                // Throwable does not override equals, so unless a subclass does, this compares the
                // throwables by identity.
                return this.throwable.equals(that.throwable);
            }
        }
    }
}
