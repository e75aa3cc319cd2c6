package app.common.theme;

/**
 * Nine non-final int holders set once at class initialization; an unassigned field would read as
 * 0.
 */
public abstract class DimenIds {
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;

    static {
        // Values rise from a to i; f to g jumps from 2131165364 to 2131166063, a gap of 699.
        DimenIds.a = 2131165353;
        DimenIds.b = 2131165355;
        DimenIds.c = 2131165357;
        DimenIds.d = 2131165359;
        DimenIds.e = 2131165360;
        DimenIds.f = 2131165364;
        DimenIds.g = 2131166063;
        DimenIds.h = 2131166064;
        DimenIds.i = 2131166065;
    }
}
