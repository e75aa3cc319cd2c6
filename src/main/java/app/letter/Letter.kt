/*
 * Letter record: nullable guid, creation date, amount text, optional form type.
 */
package app.letter

import java.util.Date

data class Letter(
    val guid: String?,
    val createdAt: Date,
    val letterAmount: String,
    val formType: FormType?,
) {
    enum class FormType {
        PREQUAL,
        PREAPPROVAL,
    }
}
