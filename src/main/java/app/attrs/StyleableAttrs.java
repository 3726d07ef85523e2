/*
 * Holds seven public final int arrays of fixed constants, from one to six values each; final fixes
 * only each array reference, so any caller can still write into the entries.
 */
package app.attrs;

public final class StyleableAttrs {
    public static final int[] attrGroupOne = {2130968687};

    public static final int[] attrGroupTwo = {2130968685, 2130969635, 2130969636};

    public static final int[] attrGroupThree = {2130969349, 2130969350, 2130969351};

    public static final int[] attrGroupFour = {2130969463, 2130969464, 2130969465};

    public static final int[] attrGroupFive = {2130969466, 2130969467, 2130969468, 2130969469};

    public static final int[] attrGroupSix = {2130969653};

    public static final int[] attrGroupSeven = {2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692};
}
