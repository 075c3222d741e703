/*
 * The data flow of a ContentHolder (a preferences store): its current contents, then each change.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface Dao extends Flow {
}
