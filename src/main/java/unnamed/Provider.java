package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface Provider {
   Flow getState();
}
