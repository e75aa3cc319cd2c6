/*
 * Holds string resource ids as static int fields on a nested `Strings` class, so callers read an
 * id by a descriptive name rather than by its generated `R` constant. Each field takes its value
 * from `app.R` when the class initializes.
 */
package app.ui.res;

/**
 * The loan officer chooser's texts (app.login.ExpertScreen), as it reads them: Resource.Strings.name.
 */
public abstract class Resource {
    /**
     * The class is abstract and holds only static fields, so it cannot be instantiated directly
     * and acts as a namespace.
     */
    public abstract static class Strings {
        public static int expertChooserTitle = app.R.string.auth_expert_chooser_title;
        public static int expertSearchLabel = app.R.string.auth_expert_search;
        public static int continueButton = app.R.string.auth_expert_continue;
        public static int skipExpertButton = app.R.string.auth_expert_skip;
        public static int defaultExpertDialogTitle = app.R.string.auth_default_expert_title;
        public static int defaultExpertDialogText = app.R.string.auth_default_expert_text;
        public static int chooseExpertButton = app.R.string.auth_choose_expert;
        public static int assignDefaultButton = app.R.string.auth_assign_default_expert;
        public static int expertListEmptyTitle = app.R.string.auth_expert_empty;
        public static int expertListEmptyText = app.R.string.auth_expert_empty_text;
    }
}
