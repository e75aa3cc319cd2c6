package app.common.theme;

/**
 * Non-final int holders set once at class initialization; an unassigned field reads as 0.
 */
public abstract class AnimatorIds {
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

    /** Fonts of the loans' partner contact rows (app.loans.ui.ContactViewHolder; values/loans_fonts.xml). */
    public static int primaryFont = app.R.font.loans_primary_font;
    public static int secondaryFont = app.R.font.loans_secondary_font;
    public static int detailFont = app.R.font.loans_detail_font;
    /** The caption font of an activity feed card, for a resolved and an open task (com.ralmetia.activityFeed.views.BasicActivityCard). */
    public static int resolvedFont = app.R.font.opensans_regular;
    public static int unresolvedFont = app.R.font.opensans_bold;
    /** The name font of a VOIE borrower tab, unselected and selected (com.ralmetia.verification.controllers.VOIEActivity). */
    public static int tabUnselected = app.R.font.opensans_regular;
    public static int tabSelected = app.R.font.opensans_bold;
    static {
        // a and b are adjacent at 2131296256 and 2131296257. c then jumps to 2131296263, and c
        // through m run consecutively to 2131296273, eleven values.
        AnimatorIds.a = 2131296256;
        AnimatorIds.b = 2131296257;
        AnimatorIds.c = 2131296263;
        AnimatorIds.d = 2131296264;
        AnimatorIds.e = 2131296265;
        AnimatorIds.f = 2131296266;
        AnimatorIds.g = 2131296267;
        AnimatorIds.h = 2131296268;
        AnimatorIds.i = 2131296269;
        AnimatorIds.j = 2131296270;
        AnimatorIds.k = 2131296271;
        AnimatorIds.l = 2131296272;
        AnimatorIds.m = 2131296273;
    }
    /** An inbox message's title font: read, unread, and marked unread (com.ralmetia.messages.views.MessageCard; chat_fonts.xml). */
    public static int readTitle = app.R.font.chat_message_title_read;
    public static int unreadTitle = app.R.font.chat_message_title_unread;
    public static int markedUnreadTitle = app.R.font.chat_message_title_marked_unread;

    /** The credit order flow's toolbar title font (values/money_fonts.xml). */
    public static int titleFont = app.R.font.money_title_font;

    /** The loan detail screen's milestone row fonts (LoanDetailsV2; values/lv2_fonts.xml). */
    public static int completed_milestone_font = app.R.font.lv2_completed_milestone_font;
    public static int current_milestone_font = app.R.font.lv2_current_milestone_font;
}
