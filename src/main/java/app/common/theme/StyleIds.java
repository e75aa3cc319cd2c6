/*
 * Holds forty letter-named public static int fields, fourteen uppercase and twenty-six lowercase,
 * plus AddClientBottomSheet copied from app.R.style.AddClientBottomSheet. The static initializer
 * gives each letter field a fixed integer once, when the class is first initialized.
 */
package app.common.theme;

public abstract class StyleIds {
    /**
     * Uppercase fields are declared first but assigned last in the static block; since no
     * assignment reads another field, that order has no effect.
     */
    public static int A;
    public static int B;
    public static int C;
    public static int D;
    public static int E;
    public static int F;
    public static int G;
    public static int H;
    public static int I;
    public static int J;
    public static int K;
    public static int L;
    public static int M;
    public static int N;
    /**
     * These fields are not final, so javac does not inline them into callers; a write from any
     * code changes the value every later reader sees.
     */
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
    public static int p;
    public static int q;
    public static int r;
    public static int s;
    public static int t;
    public static int u;
    public static int v;
    public static int w;
    public static int x;
    public static int y;
    public static int z;

    /** UnrelateContactBottomSheet's dialog theme (loansrc_styles.xml). */
    public static int AddClientBottomSheet = app.R.style.AddClientBottomSheet;

    static {
        // Runs in textual order after the AddClientBottomSheet initializer above. Values ascend
        // from a through z and on through A to N, with uneven gaps: a to b jumps by 522, while z
        // to A differs by one.
        StyleIds.a = 2132017405;
        StyleIds.b = 2132017927;
        StyleIds.c = 2132017929;
        StyleIds.d = 2132017930;
        StyleIds.e = 2132017932;
        StyleIds.f = 2132018181;
        StyleIds.g = 2132018212;
        StyleIds.h = 2132018266;
        StyleIds.i = 2132019043;
        StyleIds.j = 2132019046;
        StyleIds.k = 2132019047;
        StyleIds.l = 2132019048;
        StyleIds.m = 2132019049;
        StyleIds.n = 2132019050;
        StyleIds.o = 2132019051;
        StyleIds.p = 2132019053;
        StyleIds.q = 2132019055;
        StyleIds.r = 2132019101;
        StyleIds.s = 2132019112;
        StyleIds.t = 2132019237;
        StyleIds.u = 2132019494;
        StyleIds.v = 2132019671;
        StyleIds.w = 2132019674;
        StyleIds.x = 2132019676;
        StyleIds.y = 2132019677;
        StyleIds.z = 2132019678;
        StyleIds.A = 2132019679;
        StyleIds.B = 2132019765;
        StyleIds.C = 2132019766;
        StyleIds.D = 2132019773;
        StyleIds.E = 2132019780;
        StyleIds.F = 2132019781;
        StyleIds.G = 2132019783;
        StyleIds.H = 2132019966;
        StyleIds.I = 2132019967;
        StyleIds.J = 2132019968;
        StyleIds.K = 2132019969;
        StyleIds.L = 2132019981;
        StyleIds.M = 2132019982;
        StyleIds.N = 2132019984;
    }
}
