package app.ui2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

class ThousandsOffsetMapping(
    private val text: AnnotatedString
) : OffsetMapping {
    // indexes
    //     0123456789
    //     123456.90
    //     123,456.90
    //     old->new  3->3,  5->6, 6->7, 7->8, 9->10

    override fun originalToTransformed(offset: Int): Int {
        // offset is [0, original length], but must return value in [0, text.length]
        if (offset <= 0) return 0
        // Walks the transformed text, counting commas until offset original characters are passed;
        // e.g. offset 4 in "123,456.90" passes one comma, giving 5.
        var adjust = offset
        var separators = 0
        for (c in text) {
            if (!c.isDigit() && c != '.') {
                separators++
            } else {
                adjust--
            }
            if (adjust == 0) {
                break
            }
        }
        return offset + separators
    }

    override fun transformedToOriginal(offset: Int): Int {
        // offset is [0, text.length], but must return value in [0, original length]
        val separators = text.subSequence(0, offset).toString().count { !it.isDigit() && it != '.' }
        // Commas before offset are dropped: offset 4 in "123,456.90" maps back to 3.
        return offset - separators
    }
}
