package app.loans.injection;

public interface ValueChangeListener {
    /**
     * num is boxed and may be null; i is primitive and cannot.
     */
    void onValueChanged(Integer num, int i);

}
