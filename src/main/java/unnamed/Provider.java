package unnamed;

public interface Provider {
   az1 getState();
}
