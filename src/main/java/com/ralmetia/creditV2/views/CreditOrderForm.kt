/*
 * Form view that shows one borrower either as read-only text or as editable inputs, switching
 * between the two layouts and publishing the current mode through editMode. setBorrower must run
 * before any reset, submit or SSN formatting, because borrower is lateinit. It fills both layouts
 * and validates the inputs. Submitting validates every field, builds a new CreditBorrower from the
 * inputs, makes it the current borrower, returns to read-only mode and passes it to the callback
 * given to setOnSubmitListener. Reset discards edits by refilling the inputs from the current
 * borrower.
 */
package com.ralmetia.creditV2.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.ui.binding.CreditOrderFormBinding
import app.credit2.CreditBorrower
import res.R
import loan.model.CreditBorrowerType
import app.util.StringHelpers.isSsn
import app.util.formatDashDate
import app.util.formatMonthDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CreditOrderForm : ConstraintLayout {
    /**
     * State variables
     */
    private lateinit var borrower: CreditBorrower
    private val binding: CreditOrderFormBinding = CreditOrderFormBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Starts false and is set by enterEditMode and setReadOnlyMode, so observers can follow which
     * layout is visible.
     */
    var editMode = MutableLiveData(false)
    /**
     * Holds the result of the last validateForm call. It is updated only there, not as the user
     * types.
     */
    var formValid = false

    /**
     * Constructor
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.editLayout.firstNameInput.setLabelText(context.getString(R.string.personal_info_first_name_label))
        binding.editLayout.lastNameInput.setLabelText(context.getString(R.string.personal_info_last_name_label))
        binding.editLayout.ssnInput.setLabelText(context.getString(R.string.personal_info_ssn_label))
        binding.editLayout.ssnInput.setSSNFormatting()
        binding.editLayout.dobInput.setLabelText(context.getString(R.string.personal_info_dob_label))
        binding.editLayout.dobInput.setDobFormatting()
        binding.reviewLayout.editButton.setOnClickListener(::onEditButtonClick)
        binding.editLayout.resetButton.setOnClickListener(::onResetClick)
        binding.editLayout.keyboardDismissArea.setOnClickListener(::onHideKeyboardClick)
    }

    /**
     * Formats ssn entered, if correct sets "-" separator after the third and fifth number
     * Ie. 123456789 -> 123-45-6789
     */
    private fun formatSsn(ssn: String): String {
        // Only a nine-character value gets dashes. For 123456789, inserting at 3 gives 123-456789,
        // and inserting at 6, which counts the first dash, gives 123-45-6789. Any other length is
        // returned unchanged.
        return if (ssn.length == 9) {
            StringBuilder(borrower.ssn).insert(3, "-").insert(6, "-")
                .toString().lowercase(Locale.ROOT)
        } else {
            ssn
        }
    }

    /**
     * Hides keyboard
     */
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this view's window token, so it works whichever input holds the focus.
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }

    /**
     * Edit button click listener
     */
    private fun onEditButtonClick(view: View) {
        enterEditMode()
    }

    /**
     * Click listener that resets editable data to initial borrower data
     */
    private fun onResetClick(view: View) {
        // Refills the inputs from borrower, which after a submit is the submitted one. It then
        // revalidates, so errors left by the discarded edits are cleared.
        binding.editLayout.firstNameInput.setInputText(borrower.firstName)
        binding.editLayout.lastNameInput.setInputText(borrower.lastName)
        binding.editLayout.ssnInput.setInputText(formatSsn(borrower.ssn))
        binding.editLayout.dobInput.setInputText(formatDashDate(borrower.dob))
        validateForm()
        setReadOnlyMode()
    }

    /**
     * Click listener that hides keyboard
     */
    private fun onHideKeyboardClick(view: View) {
        hideKeyboard()
    }

    /**
     * Click listener that validates the form and submits the edited borrower
     */
    private fun onSubmitClick(
        binding: CreditOrderFormBinding, callback: (borrower: CreditBorrower) -> Unit, view: View
    ) {
        // With invalid input the form stays in edit mode with the errors shown, and the callback
        // is not run.
        if (validateForm()) {
            // guid, authorization state and borrower type are carried over from the current
            // borrower, since the form has no inputs for them.
            val borrowerNew = CreditBorrower(
                guid = borrower.guid,
                firstName = binding.editLayout.firstNameInput.getValue(),
                lastName = binding.editLayout.lastNameInput.getValue(),
                ssn = binding.editLayout.ssnInput.getValue().replace("-", "").uppercase(),
                stringDob = binding.editLayout.dobInput.getValue(),
                authorizationState = borrower.authorizationState,
                borrowerType = borrower.borrowerType
            )
            hideKeyboard()
            // setBorrower runs before the callback. It refreshes the review texts and revalidates,
            // so the form already shows the new data when the caller reacts.
            setBorrower(borrowerNew)
            setReadOnlyMode()
            callback(borrowerNew)
        }
    }


    /**
     * Changes data visibility to "read only" mode
     */
    private fun setReadOnlyMode() {
        editMode.value = false
        binding.reviewLayout.root.visibility = VISIBLE
        binding.editLayout.root.visibility = GONE
    }


    /**
     * Validates if date of borrower/co-borrower is in correct format[month, day, year]
     */
    private fun validateDob(): Boolean {
        val dob = binding.editLayout.dobInput.getValue()
        // Non-lenient parsing rejects impossible dates such as 02-30-2021 instead of rolling them
        // over to March 2. The parsed value itself is discarded.
        val format = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        format.isLenient = false
        return try {
            format.parse(dob)
            binding.editLayout.dobInput.hideError()
            true
        } catch (e: ParseException) {
            binding.editLayout.dobInput.showError(context.getString(R.string.personal_info_dob_invalid_format_error_message))
            false
        }
    }

    /**
     * Validates if input field[first name] is empty, if it is displays error[message, style]
     */
    private fun validateFirstName(): Boolean {
        val firstName = binding.editLayout.firstNameInput.getValue()
        return if (firstName.isBlank()) {
            binding.editLayout.firstNameInput.showError(context.getString(R.string.personal_info_required_field_error_message))
            false
        } else {
            binding.editLayout.firstNameInput.hideError()
            true
        }
    }


    /**
     * Validates if form is valid, if it isn't it displays error on corresponding fields
     */
    private fun validateForm(): Boolean {
        // Each validator runs on its own line rather than inside one && chain, so every field
        // shows its error even when an earlier field fails. For example, a blank first name and a
        // bad date both get messages.
        val firstName = validateFirstName()
        val lastName = validateLastName()
        val ssn = validateSsn()
        val dob = validateDob()
        formValid = firstName && lastName && ssn && dob
        return formValid
    }


    /**
     * Validates if input field[last name] is empty, if it is displays error[message, style]
     */
    private fun validateLastName(): Boolean {
        val lastName = binding.editLayout.lastNameInput.getValue()
        return if (lastName.isBlank()) {
            binding.editLayout.lastNameInput.showError(context.getString(R.string.personal_info_required_field_error_message))
            false
        } else {
            binding.editLayout.lastNameInput.hideError()
            true
        }
    }

    /**
     * Validates if input field[ssn] is empty or incorrect, if it is displays error[message, style]
     */
    private fun validateSsn(): Boolean {
        // Dashes are removed first, so 123-45-6789 is checked as 123456789. The blank case comes
        // first, so an empty field gets the required-field message rather than the format message.
        val ssn = binding.editLayout.ssnInput.getValue().replace("-", "")
        return when {
            ssn.isBlank() -> {
                binding.editLayout.ssnInput.showError(context.getString(R.string.personal_info_required_field_error_message))
                false
            }
            !ssn.isSsn() -> {
                binding.editLayout.ssnInput.showError(context.getString(R.string.personal_info_ssn_error_message))
                false
            }
            else -> {
                binding.editLayout.ssnInput.hideError()
                true
            }
        }
    }

    /**
     * Hides edit button[Edit]
     */
    fun hideEditButton() {
        binding.reviewLayout.editButton.visibility = GONE
    }

    /**
     * Sets initial borrower data
     */
    fun setBorrower(borrower: CreditBorrower) {
        this.borrower = borrower
        // Sets titles by borrower type[borrower, co-borrower]
        when (borrower.borrowerType) {
            CreditBorrowerType.BORROWER -> {
                binding.reviewLayout.titleText.text =
                    context.getString(R.string.personal_info_review_borrower_title)
                binding.editLayout.titleText.text =
                    context.getString(R.string.personal_info_review_borrower_title)
            }
            CreditBorrowerType.CO_BORROWER -> {
                binding.reviewLayout.titleText.text =
                    context.getString(R.string.personal_info_review_co_borrower_title)
                binding.editLayout.titleText.text =
                    context.getString(R.string.personal_info_review_co_borrower_title)
            }
            else -> {}
        }
        // Sets read only borrower data
        binding.reviewLayout.firstNameText.text = borrower.firstName
        binding.reviewLayout.lastNameText.text = borrower.lastName
        binding.reviewLayout.ssnText.text = formatSsn(borrower.ssn)
        binding.reviewLayout.dobText.text = formatMonthDay(borrower.dob)
        // Sets editable borrower data
        binding.editLayout.firstNameInput.setInputText(borrower.firstName)
        binding.editLayout.lastNameInput.setInputText(borrower.lastName)
        binding.editLayout.ssnInput.setInputText(formatSsn(borrower.ssn))
        binding.editLayout.dobInput.setInputText(formatDashDate(borrower.dob))
        // Revalidating here keeps formValid and the error views in step with the newly loaded
        // data.
        validateForm()
    }


    /**
     * Sets submit listener
     */
    fun setOnSubmitListener(callback: (borrower: CreditBorrower) -> Unit) {
        // Passes the form's own binding. Each call replaces the previous listener.
        binding.editLayout.submitButton.setOnClickListener {
            onSubmitClick(binding, callback, it)
        }
    }

    /**
     * Shows edit button[Edit]
     */
    fun showEditButton() {
        binding.reviewLayout.editButton.visibility = VISIBLE
    }

    /**
     * Enables edit mode
     */
    fun enterEditMode() {
        // No data is copied here. The inputs still hold what setBorrower, a reset or the last edit
        // left in them.
        editMode.value = true
        binding.reviewLayout.root.visibility = GONE
        binding.editLayout.root.visibility = VISIBLE
    }
}
