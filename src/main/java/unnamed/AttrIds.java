/*
 * Arrays of integer attribute ids, one array per component kind. The entries in every array run in
 * ascending order.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] buttonAttrs = {16843173, 16843551, 16844359, 2130968622, 2130968777};
    public static final int[] cardAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968741, 2130968751, 2130968752, 2130968753, 2130968969};
    public static final int[] chipAttrs = {2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750};
    public static final int[] dividerAttrs = {16843173, 16844052};
    public static final int[] sliderAttrs = {2130968749, 2130968750, 2130968752};
    public static final int[] toolbarAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
}
