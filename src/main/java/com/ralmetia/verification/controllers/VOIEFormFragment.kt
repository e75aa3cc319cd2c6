/*
 * Shows and checks the borrower form of a VOIE order, then hands the result to the page fragment.
 * onCreateView inflates the layout, builds the state spinner from item views it inflates itself,
 * and prefills inputs from an optional VOIEOrderFormData argument. onViewCreated wires the submit
 * button. It runs validateForm and, only when every check passes, builds an OrderVOIEInput and
 * calls placeOrder. Input names differ from the values they hold, so prefill, validation and
 * submit all rely on the same input-to-field mapping.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import A3.D_2
import app.graphql.LayoutIds
import app.ui.binding.FormBinding2
import app.ui.binding.LinearLabelBinding
import app.ui.binding.SingleTextBinding
import app.util.DateParser
import app.util.StringHelpers.isValidPhoneNumber
import app.util.StringHelpers.isZipCode
import app.util.getParcelableCompat
import app.util.getStateAbbreviations
import app.util.getStateName
import app.util.isValidEmail
import com.ralmetia.verification.models.VOIEOrderFormData
import loan.model.OrderVOIEInput

/**
 * Form for entering the borrower details of a VOIE order.
 */
class VOIEFormFragment : AbstractVOIEFragment() {

    /**
     * Set in onCreateView and read by the submit listener and validateForm, so neither may run
     * before the view is created.
     */
    private lateinit var binding: FormBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(LayoutIds.VOIE_FORM, container, false)
        binding = FormBinding2.bind(root)

        // Null when the fragment has no "formData" argument; the form then starts empty, with the
        // blank state entry selected.
        val formData = arguments?.getParcelableCompat("formData", VOIEOrderFormData::class.java)

        // Build state spinner
        val spinner = binding.regionSpinner
        // A leading empty entry serves as the no-choice option. With no prefilled state it is
        // selected, and validateForm rejects it as blank.
        val states = listOf("").plus(getStateAbbreviations())
        // All items share this one header view; each click rewrites its label rather than building
        // a new header.
        val headerView = inflater.inflate(LayoutIds.STATE_SPINNER_HEADER, null, false)
        val headerBinding = LinearLabelBinding.bind(headerView)
        val itemViews = states.map { stateCode ->
            val itemView = inflater.inflate(LayoutIds.STATE_SPINNER_ITEM, null, false)
            val itemBinding = SingleTextBinding.bind(itemView)
            itemBinding.titleText.movementMethod = ScrollingMovementMethod()
            itemBinding.titleText.text = getStateName(stateCode) ?: ""
            // Clicking an item closes the popup, shows the state's name in the header and records
            // the state code together with the header view.
            itemView.setOnClickListener {
                spinner.hidePopup()
                headerBinding.labelView.text = getStateName(stateCode) ?: ""
                spinner.setSelectedView(headerView, stateCode)
            }
            itemView
        }
        spinner.setItems(itemViews)
        // A prefilled state is shown as selected; otherwise the blank first entry is.
        val selectedState = formData?.state ?: states.first()
        headerBinding.labelView.text = getStateName(selectedState)
        spinner.setSelectedView(headerView, formData?.state ?: states.first())

        // Populate from formData
        formData?.let { data ->
            data.email?.let { binding.cityInput.text = it }
            // A null field leaves its input untouched. Inputs are filled by position, not by name:
            // cityInput takes the email, zipInput and stateInput take the first and last name, and
            // so on, matching the mapping used on submit.
            data.firstName?.let { binding.zipInput.text = it }
            data.lastName?.let { binding.stateInput.text = it }
            data.phone?.let { binding.countryInput.text = it }
            data.ssn?.let { binding.notesInput.text = it }
            data.dob?.let { binding.addressInput.text = it }
            data.street1?.let { binding.nameInput.text = it }
            data.street2?.let { binding.emailInput.text = it }
            data.city?.let { binding.phoneInput.text = it }
            data.zip?.let { binding.extraInput.text = it }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is sent while any check fails; the failing check has already shown its message.
        binding.submitButton.setOnClickListener {
            if (validateForm()) {
                // Each field is read from the input that was prefilled with it. Only street2
                // passes through D_2.a, and state comes from the spinner's selection rather than
                // an input.
                val data = OrderVOIEInput(
                    email = binding.cityInput.text,
                    first_name = binding.zipInput.text,
                    last_name = binding.stateInput.text,
                    phone = binding.countryInput.text,
                    ssn = binding.notesInput.text,
                    dob = binding.addressInput.text,
                    street1 = binding.nameInput.text,
                    street2 = D_2.a(binding.emailInput.text),
                    city = binding.phoneInput.text,
                    state = binding.regionSpinner.selected,
                    zip = binding.extraInput.text
                )
                requireVOIEPageFragment().placeOrder(data)
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one message and returning
     * false: email, both name parts, phone, date of birth, SSN, then address. True is returned
     * only when all checks pass.
     */
    private fun validateForm(): Boolean {
        return when {
            !binding.cityInput.text.isValidEmail() -> {
                requireVOIEPageFragment().hostActivity.showMessage("Please enter valid email")
                false
            }
            binding.zipInput.text.isBlank() ||
                    binding.stateInput.text.isBlank() -> {
                requireVOIEPageFragment().hostActivity.showMessage("Please enter full name")
                false
            }
            // Phone validity is judged with the host activity passed in.
            !(binding.countryInput.text.isValidPhoneNumber(requireVOIEPageFragment().hostActivity)) -> {
                requireVOIEPageFragment().hostActivity.showMessage("Please enter valid phone number")
                false
            }
            DateParser.parseDate(binding.addressInput.text) == null -> {
                requireVOIEPageFragment().hostActivity.showMessage("Please enter valid date of birth")
                false
            }
            // The SSN must be exactly 9 characters and is checked only by length. "123-45-6789"
            // has 11 and fails, while "123456789" passes.
            binding.notesInput.text.length != 9 -> {
                requireVOIEPageFragment().hostActivity.showMessage("Please enter valid SSN")
                false
            }
            binding.nameInput.text.isBlank() ||
                    binding.regionSpinner.selected.isBlank() ||
                    binding.phoneInput.text.isBlank() ||
                    !(binding.extraInput.text.isZipCode()) -> {
                requireVOIEPageFragment().hostActivity.showMessage("Please enter valid address info")
                false
            }
            else -> true
        }
    }
}
