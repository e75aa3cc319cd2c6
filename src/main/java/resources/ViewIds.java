package resources;

/**
 * View ids named as their callers look them up (resources.ViewIds); each hands on to the id that
 * the screen's layout gives the view. Holds only the members its callers use.
 */
public abstract class ViewIds {
    /** The crop screen's page counter (CropActivity; layout cropScanner, CropScannerBinding.counterText). */
    public static int pageIndicator = app.R.id.pageCounterText;
    /** The review screen's rotate button (DocReviewActivity). */
    public static int rotateButton = app.R.id.rotateButton;
    /** The review screen's other zoom menu buttons (DocReviewActivity; layout toolbar). */
    public static int adjustColorButton = app.R.id.adjustColorButton;
    public static int recropButton = app.R.id.recropButton;
    public static int retakeButton = app.R.id.retakeButton;
}
