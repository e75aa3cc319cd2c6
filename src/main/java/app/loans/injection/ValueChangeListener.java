package app.loans.injection;

public interface ValueChangeListener {
    /**
     * phase is boxed and may be null; page is primitive and cannot.
     */
    void onValueChanged(Integer phase, int page);

}
