package app.resources2;

/**
 * These fields are not final, so any code can reassign them at run time.
 */
public abstract class StringResourceIds {
    /**
     * Upper A through T run from 2132017889 to 2132017908, one apart. There are no U through Z
     * entries.
     */
    public static int stringIdUpperA = 2132017889;
    public static int stringIdUpperB = 2132017890;
    public static int stringIdUpperC = 2132017891;
    public static int stringIdUpperD = 2132017892;
    public static int stringIdUpperE = 2132017893;
    public static int stringIdUpperF = 2132017894;
    public static int stringIdUpperG = 2132017895;
    public static int stringIdUpperH = 2132017896;
    public static int stringIdUpperI = 2132017897;
    public static int stringIdUpperJ = 2132017898;
    public static int stringIdUpperK = 2132017899;
    public static int stringIdUpperL = 2132017900;
    public static int stringIdUpperM = 2132017901;
    public static int stringIdUpperN = 2132017902;
    public static int stringIdUpperO = 2132017903;
    public static int stringIdUpperP = 2132017904;
    public static int stringIdUpperQ = 2132017905;
    public static int stringIdUpperR = 2132017906;
    public static int stringIdUpperS = 2132017907;
    public static int stringIdUpperT = 2132017908;
    /**
     * Lower a through z run from 2132017863 to 2132017888, so lower z sits directly below upper A.
     */
    public static int stringIdLowerA = 2132017863;
    public static int stringIdLowerB = 2132017864;
    public static int stringIdLowerC = 2132017865;
    public static int stringIdLowerD = 2132017866;
    public static int stringIdLowerE = 2132017867;
    public static int stringIdLowerF = 2132017868;
    public static int stringIdLowerG = 2132017869;
    public static int stringIdLowerH = 2132017870;
    public static int stringIdLowerI = 2132017871;
    public static int stringIdLowerJ = 2132017872;
    public static int stringIdLowerK = 2132017873;
    public static int stringIdLowerL = 2132017874;
    public static int stringIdLowerM = 2132017875;
    public static int stringIdLowerN = 2132017876;
    public static int stringIdLowerO = 2132017877;
    public static int stringIdLowerP = 2132017878;
    public static int stringIdLowerQ = 2132017879;
    public static int stringIdLowerR = 2132017880;
    public static int stringIdLowerS = 2132017881;
    public static int stringIdLowerT = 2132017882;
    public static int stringIdLowerU = 2132017883;
    public static int stringIdLowerV = 2132017884;
    public static int stringIdLowerW = 2132017885;
    public static int stringIdLowerX = 2132017886;
    public static int stringIdLowerY = 2132017887;
    public static int stringIdLowerZ = 2132017888;
}
