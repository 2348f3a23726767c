/*
 * Holds int arrays of attribute resource ids, one array per styleable, each with its values in
 * ascending order. A value's position in its array is the index used to read that attribute from a
 * TypedArray obtained with that array.
 */
package dk.lanvenor.app;

public abstract class R$styleable {
    public static final int[] MaxHeightScrollView = {2130969510};
    public static final int[] NavigationBarView = {2130968615, 2130968664, 2130968731, 2130969075, 2130969271, 2130969272, 2130969277, 2130969278, 2130969282, 2130969283, 2130969284, 2130969296, 2130969297, 2130969298, 2130969299, 2130969309, 2130969520};
    public static final int[] ProductOptionAddonView = {2130969264, 2130969266, 2130969652, 2130969852};
    public static final int[] ProductOptionSummaryItemView = {2130968997, 2130969265, 2130969852};
    public static final int[] ProductOptionView = {2130968997, 2130969266, 2130969517, 2130969530, 2130969652, 2130969852};
    /**
     * Its three values also appear in ProductOptionView and ProductOptionAddonView at other
     * positions, so an index in one array does not carry over to another.
     */
    public static final int[] SharedProductOptionAttributes = {2130969266, 2130969652, 2130969852};
    public static final int[] TwoStyleButton = {2130969795, 2130969796, 2130969853, 2130969854};
    /**
     * Same values as TwoStyleButton and TwoStyleTextView. TwoStyleRadioButtonWithPrice and
     * TwoStyleSwitch each insert one extra value, which shifts the indices that follow it.
     */
    public static final int[] TwoStyleRadioButton = {2130969795, 2130969796, 2130969853, 2130969854};
    public static final int[] TwoStyleRadioButtonWithPrice = {2130969795, 2130969796, 2130969797, 2130969853, 2130969854, 2130969917};
    public static final int[] TwoStyleSwitch = {2130969200, 2130969795, 2130969796, 2130969853, 2130969854};
    public static final int[] TwoStyleTextView = {2130969795, 2130969796, 2130969853, 2130969854};
}
