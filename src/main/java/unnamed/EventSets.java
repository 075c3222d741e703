/*
 * Holds two shared static sets, each built by DataSourceBase.setOf from one SetConstants value.
 */
package unnamed;

import java.util.Set;

public abstract class EventSets {
    public static final Set PRIMARY_SET = DataSourceBase.setOf(SetConstants.FIRST);
    public static final Set SECONDARY_SET = DataSourceBase.setOf(SetConstants.SECOND);
}
