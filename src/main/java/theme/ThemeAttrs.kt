package theme

/** Colours that the pricing results read (QuoteItemAdapter; res/values/money_ob_values.xml). */
object ThemeAttrs {
    /** The colour of an unavailable product's label. */
    @JvmField
    val unavailableProductColor: Int = app.R.color.money_ob_unavailable_product
}
