/*
 * Holds three fixed int tables of 16, 9 and 3 entries, each in ascending order; nothing here
 * computes or changes them.
 */
package app.ads;

public final class StyleableIds {
    /**
     * The 16 values are consecutive, one apart.
     */
    public static final int[] primaryAttrIds = {2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925,
            2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934};
    public static final int[] secondaryAttrIds = {2130968800, 2130969040, 2130969234, 2130969235, 2130969240, 2130969242, 2130969418,
            2130969464, 2130969636};
    public static final int[] tertiaryAttrIds = {2130968861, 2130969020, 2130969239};
}
