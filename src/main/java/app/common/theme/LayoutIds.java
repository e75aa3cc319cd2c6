/*
 * Holds fifteen letter-named public static int fields, each given a fixed integer once by the
 * static initializer when the class is first initialized.
 */
package app.common.theme;

public abstract class LayoutIds {
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;
    public static int j;
    public static int k;
    public static int l;
    public static int m;
    public static int n;
    public static int o;

    static {
        // Values rise in assignment order but skip some integers, such as between d and e; the
        // fields are not final, so readers fetch them at run time and any code may reassign them.
        LayoutIds.a = 2131558830;
        LayoutIds.b = 2131558831;
        LayoutIds.c = 2131558832;
        LayoutIds.d = 2131558833;
        LayoutIds.e = 2131558835;
        LayoutIds.f = 2131558836;
        LayoutIds.g = 2131558837;
        LayoutIds.h = 2131558838;
        LayoutIds.i = 2131558839;
        LayoutIds.j = 2131558840;
        LayoutIds.k = 2131558841;
        LayoutIds.l = 2131558842;
        LayoutIds.m = 2131558843;
        LayoutIds.n = 2131558844;
        LayoutIds.o = 2131558846;
    }
}
