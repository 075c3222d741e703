/*
 * Why a RangeReader stopped for good: CAP when the 4 MiB fetch cap would be passed, NO_RANGE when
 * the server answers without a usable partial reply.
 */
package unnamed;

public enum FailureReason {
    CAP,
    NO_RANGE;

    FailureReason() {}
}
