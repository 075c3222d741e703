/*
 * Holds two SerializerHolder instances, built once at class initialization from SerializerFactory
 * ids 22 and 23 and shared by every reader of these fields.
 */
package unnamed;

public abstract class SharedDescriptors {
    public static final SerializerHolder firstHolder;
    public static final SerializerHolder secondHolder;

    static {
        SerializerFactory firstFactory = new SerializerFactory((byte) 22);
        firstHolder = new SerializerHolder(firstFactory);
        SerializerFactory secondFactory = new SerializerFactory((byte) 23);
        secondHolder = new SerializerHolder(secondFactory);
    }

}
