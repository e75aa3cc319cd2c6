package app.graphql;

/** Plural texts that the screens read by name (values/ldetails_strings.xml). */
public abstract class PluralResourceIds {
    /** The related contacts card's count (app.loan.ui.PartnersSection). */
    public static int partnersCount = app.R.plurals.ldetails_partners_count;
}
