/*
 * Holds thirty-six letter-named public static int fields, ten uppercase and twenty-six lowercase,
 * each given a fixed integer by the static initializer, plus headerView, crmSyncContainer and
 * tabTitle copied from app.R.id at class initialization.
 */
package app.common.theme;

public abstract class ViewIds {
    /**
     * Declared uppercase-first yet assigned lowercase-first in the static block; no assignment
     * depends on another field, so the order is free.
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

    /** The header of a screen's side navigation, shown by the notification settings screen (NotificationControlActivity; chat_ids.xml). */
    public static int headerView = app.R.id.headerView;

    static {
        // Values rise strictly from a to z and continue from A to J, e.g. z is 2131363658 and A is
        // 2131363659, with uneven gaps elsewhere such as f to g; the fields are not final, so
        // callers read them at run time and any reassignment is seen everywhere.
        ViewIds.a = 2131362099;
        ViewIds.b = 2131362104;
        ViewIds.c = 2131362105;
        ViewIds.d = 2131362110;
        ViewIds.e = 2131362111;
        ViewIds.f = 2131362136;
        ViewIds.g = 2131362211;
        ViewIds.h = 2131362213;
        ViewIds.i = 2131362220;
        ViewIds.j = 2131362354;
        ViewIds.k = 2131362659;
        ViewIds.l = 2131362942;
        ViewIds.m = 2131363034;
        ViewIds.n = 2131363151;
        ViewIds.o = 2131363152;
        ViewIds.p = 2131363154;
        ViewIds.q = 2131363155;
        ViewIds.r = 2131363272;
        ViewIds.s = 2131363649;
        ViewIds.t = 2131363650;
        ViewIds.u = 2131363651;
        ViewIds.v = 2131363653;
        ViewIds.w = 2131363654;
        ViewIds.x = 2131363655;
        ViewIds.y = 2131363656;
        ViewIds.z = 2131363658;
        ViewIds.A = 2131363659;
        ViewIds.B = 2131363660;
        ViewIds.C = 2131363661;
        ViewIds.D = 2131363662;
        ViewIds.E = 2131363664;
        ViewIds.F = 2131363665;
        ViewIds.G = 2131363683;
        ViewIds.H = 2131363685;
        ViewIds.I = 2131363770;
        ViewIds.J = 2131363818;
    }
    /** The contacts screen's CRM sync card container (layout main_screen_layout) and a contact-list tab's title (loans_tab_loan_list) (com.ralmetia.contacts.controllers.TabbedContactsActivity). */
    public static int crmSyncContainer = app.R.id.chat_crm_sync_container;
    /**
     * Initialized after the static block in textual order; it reads only app.R.id.tab_title, so
     * that placement changes nothing.
     */
    public static int tabTitle = app.R.id.tab_title;
}
