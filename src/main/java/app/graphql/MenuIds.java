package app.graphql;

/**
 * Menu resources named as their callers name them (app.graphql.MenuIds); each hands on to its
 * menu in src/main/res/menu.
 */
public abstract class MenuIds {
    /** The partner flow's choice of where a photo or logo comes from (com.ralmetia.contacts.controllers.PartnerFlowFragment2). */
    public static int IMAGE_SOURCE = app.R.menu.chat_image_source;
}
