package app.graphql;

/** Menus that the screens inflate (res/menu). */
public abstract class MenuIds {
    /** The pricing extra-fields screen's submit action (com.ralmetia.pricing.controllers.OBExtraFieldsFragment). */
    public static int extraFields = app.R.menu.money_extra_fields;
}
