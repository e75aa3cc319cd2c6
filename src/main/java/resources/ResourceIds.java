package resources;

/**
 * String ids named as their callers name them (resources.ResourceIds): one AUS finding's card
 * (app.aus.findings.AusFindingContent); each hands on to a string of values/aus_findings_strings.xml.
 */
public abstract class ResourceIds {
    public static int GENERAL_PRODUCT_LABEL_KEY_COPY = app.R.string.aus_general_product_label;
    public static int GENERAL_MORTGAGE_INFORMATION_LABEL_COPY = app.R.string.aus_general_mortgage_information_label;
    public static int GENERAL_PURCHASE_PRICE_COPY = app.R.string.aus_general_purchase_price;
    public static int GENERAL_LOAN_AMOUNT_COPY = app.R.string.aus_general_loan_amount;
    public static int GENERAL_COMBINED_LOAN_TO_VALUE_COPY = app.R.string.aus_general_combined_loan_to_value;
    public static int GENERAL_LOAN_TO_VALUE_COPY_KEY = app.R.string.aus_general_loan_to_value_key;
    public static int GENERAL_NEW_MONTHLY_PAYMENT_COPY = app.R.string.aus_general_new_monthly_payment;
    public static int GENERAL_TOTAL_MONTHLY_DEBT_PAYMENTS_COPY = app.R.string.aus_general_total_monthly_debt_payments;
    public static int GENERAL_DEBT_TO_INCOME_RATIO_COPY = app.R.string.aus_general_debt_to_income_ratio;
    public static int GENERAL_DEBT_TO_INCOME_RATIO_COPY_KEY = app.R.string.aus_general_debt_to_income_ratio_key;
    public static int GENERAL_ASSETS_DOCUMED_COPY = app.R.string.aus_general_assets_documented;
    public static int GENERAL_ASSETS_VERIFIED_COPY = app.R.string.aus_general_assets_verified;
    public static int GENERAL_PROPERTY_WAIVER_COPY = app.R.string.aus_general_property_waiver;
    public static int GENERAL_PROPERTY_WAIVER_TRUE_COPY = app.R.string.aus_general_property_waiver_true;
    public static int GENERAL_PROPERTY_WAIVER_FALSE_COPY = app.R.string.aus_general_property_waiver_false;
    public static int GENERAL_LOAN_NUMBER_COPY_KEY = app.R.string.aus_general_loan_number_key;
}
