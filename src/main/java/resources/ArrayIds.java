package resources;

/**
 * Array ids named as their callers name them (resources.ArrayIds); each hands on to an array of
 * values/docs_arrays.xml. Holds only the members its callers use.
 */
public abstract class ArrayIds {
    /** The states a state field offers when it allows all of them (CustomFormFragment). */
    public static int states = app.R.array.docs_states;
    /** The review screen's page filters (DocReviewActivity). */
    public static int filterOptions = app.R.array.docs_filter_options;
}
