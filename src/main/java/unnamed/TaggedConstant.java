/*
 * Defines nine shared constants that all pass the tag 19 to `ComposeHelpers`. Because each is a
 * separate instance, they are distinct by identity even though their tags are equal. The
 * constructor only forwards `landLevel` to the superclass.
 */
package unnamed;

public final class TaggedConstant extends ComposeHelpers {
    public static final TaggedConstant TAG_19_1 = new TaggedConstant((byte) 19);
    public static final TaggedConstant TAG_19_2 = new TaggedConstant((byte) 19);
    public static final TaggedConstant TAG_19_3 = new TaggedConstant((byte) 19);
    public static final TaggedConstant TAG_19_4 = new TaggedConstant((byte) 19);
    public static final TaggedConstant TAG_19_5 = new TaggedConstant((byte) 19);
    public static final TaggedConstant TAG_19_6 = new TaggedConstant((byte) 19);
    public static final TaggedConstant TAG_19_7 = new TaggedConstant((byte) 19);
    public static final TaggedConstant TAG_19_8 = new TaggedConstant((byte) 19);
    public static final TaggedConstant TAG_19_9 = new TaggedConstant((byte) 19);

    public TaggedConstant(byte landLevel) {
        super(landLevel);
    }
}
