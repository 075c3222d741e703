package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Counts the started MainActivity instances; shared through the activity's companion. */
class StartCounter {
    @JvmField val count = AtomicInteger(0)
}
