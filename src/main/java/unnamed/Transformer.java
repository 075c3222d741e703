package unnamed;

public interface Transformer {
    /**
     * Produces a ModifierChain2 from block, given a boolean key.
     */
    ModifierChain2 transform(ModifierChain2 block, boolean key);
}
