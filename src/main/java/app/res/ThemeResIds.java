/*
 * Holds nineteen style and twenty-six attribute resource ids as public static ints set in the
 * static initializer. Because the fields are not final, they are not compile-time constants. Other
 * code reads them at run time, cannot use them as switch case labels, and may reassign them.
 */
package app.res;

public abstract class ThemeResIds {
    /**
     * Style ids. Unlike the attribute ids, their values do not rise with the suffix: styleRes03
     * lies between styleRes01 and styleRes02.
     */
    public static int styleRes01;
    public static int styleRes02;
    public static int styleRes03;
    public static int styleRes04;
    public static int styleRes05;
    public static int styleRes06;
    public static int styleRes07;
    public static int styleRes08;
    public static int styleRes09;
    public static int styleRes10;
    public static int styleRes11;
    public static int styleRes12;
    public static int styleRes13;
    public static int styleRes14;
    public static int styleRes15;
    public static int styleRes16;
    public static int styleRes17;
    public static int styleRes18;
    public static int styleRes19;
    /**
     * Attribute ids. Their values rise with the suffix, and every one is lower than every style
     * id.
     */
    public static int attrRes01;
    public static int attrRes02;
    public static int attrRes03;
    public static int attrRes04;
    public static int attrRes05;
    public static int attrRes06;
    public static int attrRes07;
    public static int attrRes08;
    public static int attrRes09;
    public static int attrRes10;
    public static int attrRes11;
    public static int attrRes12;
    public static int attrRes13;
    public static int attrRes14;
    public static int attrRes15;
    public static int attrRes16;
    public static int attrRes17;
    public static int attrRes18;
    public static int attrRes19;
    public static int attrRes20;
    public static int attrRes21;
    public static int attrRes22;
    public static int attrRes23;
    public static int attrRes24;
    public static int attrRes25;
    public static int attrRes26;

    static {
        // Each value is unique across both groups, so no two fields hold the same id.
        ThemeResIds.styleRes01 = 2132083800;
        ThemeResIds.styleRes02 = 2132083806;
        ThemeResIds.styleRes03 = 2132083802;
        ThemeResIds.styleRes04 = 2132083807;
        ThemeResIds.styleRes05 = 2132083812;
        ThemeResIds.styleRes06 = 2132083813;
        ThemeResIds.styleRes07 = 2132083814;
        ThemeResIds.styleRes08 = 2132083816;
        ThemeResIds.styleRes09 = 2132083819;
        ThemeResIds.styleRes10 = 2132083820;
        ThemeResIds.styleRes11 = 2132083821;
        ThemeResIds.styleRes12 = 2132083845;
        ThemeResIds.styleRes13 = 2132083846;
        ThemeResIds.styleRes14 = 2132083856;
        ThemeResIds.styleRes15 = 2132083857;
        ThemeResIds.styleRes16 = 2132083858;
        ThemeResIds.styleRes17 = 2132083880;
        ThemeResIds.styleRes18 = 2132083888;
        ThemeResIds.styleRes19 = 2132083892;
        // The attribute assignments follow the styles. Reordering assignments within the static
        // block changes nothing, since no value depends on another.
        ThemeResIds.attrRes01 = 2132082979;
        ThemeResIds.attrRes02 = 2132083118;
        ThemeResIds.attrRes03 = 2132083165;
        ThemeResIds.attrRes04 = 2132083219;
        ThemeResIds.attrRes05 = 2132083229;
        ThemeResIds.attrRes06 = 2132083266;
        ThemeResIds.attrRes07 = 2132083312;
        ThemeResIds.attrRes08 = 2132083520;
        ThemeResIds.attrRes09 = 2132083585;
        ThemeResIds.attrRes10 = 2132083586;
        ThemeResIds.attrRes11 = 2132083587;
        ThemeResIds.attrRes12 = 2132083588;
        ThemeResIds.attrRes13 = 2132083589;
        ThemeResIds.attrRes14 = 2132083590;
        ThemeResIds.attrRes15 = 2132083591;
        ThemeResIds.attrRes16 = 2132083593;
        ThemeResIds.attrRes17 = 2132083594;
        ThemeResIds.attrRes18 = 2132083595;
        ThemeResIds.attrRes19 = 2132083612;
        ThemeResIds.attrRes20 = 2132083660;
        ThemeResIds.attrRes21 = 2132083732;
        ThemeResIds.attrRes22 = 2132083734;
        ThemeResIds.attrRes23 = 2132083737;
        ThemeResIds.attrRes24 = 2132083779;
        ThemeResIds.attrRes25 = 2132083780;
        ThemeResIds.attrRes26 = 2132083788;
    }
}
