/*
 * Describes the borrower context; every field has a default, so BorrowerContext() is a blank,
 * active USER context.
 */
package app.borrower

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("data.BorrowerContext")
data class BorrowerContext(
    val title: String = "",
    val subtitle: String = "",
    val guid: String = "",
    val contextType: ContextType = ContextType.USER,
    val showSwitchLoan: Boolean = false,
    val isActive: Boolean = true
) {
    /**
     * Constants are encoded by name, so renaming one changes how stored data decodes.
     */
    @SerialName("data.BorrowerContext.ContextType")
    enum class ContextType {
        USER, LOAN, LOAN_APP
    }
}
