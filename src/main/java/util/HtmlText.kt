package util

import android.text.Spanned
import app.util.StringHelpers.fromHtmlText

/** [app.util.StringHelpers]' fromHtmlText as a plain function (QuoteItemAdapter's product labels). */
fun fromHtmlText(text: String): Spanned = text.fromHtmlText()
