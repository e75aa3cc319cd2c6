package app.graphql;

/**
 * Menus that the screens inflate (res/menu), named as their callers name them.
 */
public abstract class MenuIds {
    /** The partner flow's choice of where a photo or logo comes from (com.ralmetia.contacts.controllers.PartnerFlowFragment2). */
    public static int IMAGE_SOURCE = app.R.menu.chat_image_source;
    /** The pricing extra-fields screen's submit action (com.ralmetia.pricing.controllers.OBExtraFieldsFragment). */
    public static int extraFields = app.R.menu.money_extra_fields;
    /** The pricing search form's close action (OBSearchFragment) and the scenario's refresh-rates action (OBScenarioFragment). */
    public static int searchMenu = app.R.menu.money_ob_search;
    public static int scenarioMenu = app.R.menu.money_ob_scenario;
    /** The rate lock's compliance questions' close action (OBComplianceQuestionsFragment) and the ineligible products' search (OBIneligibleProductsFragment). */
    public static int complianceMenu = app.R.menu.money_ob_compliance;
    public static int ineligibleProducts = app.R.menu.money_ob_ineligible;
    /** The VOIE page's refresh action (VOIEPageFragment): letter-named, a menu of its own. */
    public static int i = app.R.menu.voie_i;
}
