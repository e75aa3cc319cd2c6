package app.graphql;

/** Plural texts that the screens read by name (values/ldetails_strings.xml). */
public abstract class PluralResourceIds {
    /** The related contacts card's count (app.loan.ui.PartnersSection). */
    public static int partnersCount = app.R.plurals.ldetails_partners_count;
    /** The doc upload screen's exit dialog: the drafts that leaving drops (app.compose.state.ConfirmationDialogs; docscreen_strings.xml). */
    public static int exit_confirmation_message = app.R.plurals.docscreen_exit_confirmation_message;
}
