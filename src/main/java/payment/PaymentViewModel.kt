package payment

import android.app.Application
import app.auth.NexusPayTask
import app.contacts.profile.LoProfile
import app.graphql.CreateNexusPayTaskMutation
import app.graphql.CreateNexusPayTransactionMutation
import app.graphql.LoanPaymentTemplateQuery
import app.graphql.MerchantsQuery
import app.graphql.NexusPayTaskTemplatesQuery
import strings.StringIds as ResourceIds2
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.util.getString
import app.util.handleLoadError
import app.util.launchCatchingWithDefaults
import borrower.payment.AddChargesScreenState
import borrower.payment.BorrowerPaymentScreenState
import borrower.payment.BorrowerPaymentTaskTemplate
import borrower.payment.Charge
import borrower.payment.EditChargeScreenState
import borrower.payment.BorrowerPaymentMerchant
import borrower.payment.PaymentDetails
import borrower.payment.PaymentMethod
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import format.toDetails
import format.toEntries
import format.toItems
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import loan.model.AmountDetailArgument
import A3.D_2
import A3.g_2
import org.json.JSONObject
import java.util.Locale

/**
 * PaymentViewModel handles the ViewModel logic for the NexusPay Mobile Payment views.  This includes the
 * networking callbacks and state management for user inputs.
 * @property stateFlow Holds all of the state for MobilePaymentScreen and LoadingTemplatesScreen as
 * well as the dependencies of its sub-screens.
 */
class PaymentViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var loProfileProvider: ProfileRepository

    /**
     * The handlers are bound as method references and only run on UI events, after state has been
     * assigned.
     */
    private val state = MutableStateFlow(
        BorrowerPaymentScreenState(
            addChargesScreenState = AddChargesScreenState(
                editChargeName = ::onChargeNameChanged,
                editChargeAmount = ::onChargeAmountChanged,
                addCharge = ::onAddCharge,
                validateCharges = ::onValidateFields
            ),
            editChargeScreenState = EditChargeScreenState(
                editCharge = ::onChargeEdited,
                validateCharge = ::onValidate,
                onCancel = ::onEditCancelled
            ),
            paymentDetails = PaymentDetails(
                updateBasicPaymentDetails = ::onSettingsChanged,
                updatePayForBorrower = ::onFlagChanged,
                addItemizedCharges = ::onChargesLoaded,
                editItemizedCharge = ::onChargeUpdated,
                deleteItemizedCharge = ::onChargeRemoved,
                onChargeSelected = ::onChargeSelected
            )
        )
    )

    /**
     * Instance Data
     */

    /**
     * Holds observable data for the state of the payment screens.  This encompasses all of the form
     * inputs and content state.
     *
     * This exposes an immutable representation of the data which can be used to pass to composables.  It
     * allows matching against all sub-state with one stateful variable.
     */
    val stateFlow: StateFlow<BorrowerPaymentScreenState> = state

    private var loanGuid = ""

    private var borrowerGuid = ""

    /**
     * Constructor
     */

    init {
        // Must run before sessionStorage or loProfileProvider is touched; lateinit access before
        // injection throws.
        GlobalApplication.component.inject(this)
    }

    /**
     * Launches the API request to submit payment information
     */
    fun refreshPaymentDataLaunch() {
        // Order matters here. clearPaymentInfo runs validate() and stores the result, so the
        // hasErrors check sees fresh errors. The task is created before the transaction because
        // the transaction payload needs the task's id, guid, invoice number and merchant guid.
        // Success needs a non-empty task guid and, when paying for the borrower, a non-empty
        // transaction guid; the transaction is sent only once the task has a guid.
        launchCatchingWithDefaults(context = Dispatchers.Main, block = {
            clearPaymentInfo()
            if (state.value.paymentDetails.hasErrors) return@launchCatchingWithDefaults
            val sending = state.value.paymentDetails.isSendingRequest
            sending.value = true
            try {
                val paymentResult = sendPaymentRequest()
                var isSuccess = paymentResult?.guid?.isNotEmpty() == true
                if (isSuccess && state.value.paymentDetails.payForBorrower.value) {
                    isSuccess = sendConfirmationRequest(paymentResult).isNotEmpty()
                }
                state.update { current -> current.withSuccess(isSuccess) }
            } finally {
                sending.value = false
            }
        }, onError = {
            appContext.handleLoadError(logUtils, it)
        })
    }

    /**
     * Launches the API request to load templates and fields.
     */
    fun initialize(loanGuid: String, borrowerName: String, borrowerGuid: String) {
        // These are read later by sendPaymentRequest, so initialize must run before
        // refreshPaymentDataLaunch; otherwise empty guids are sent.
        this.loanGuid = loanGuid
        this.borrowerGuid = borrowerGuid
        launchCatchingWithDefaults(context = Dispatchers.Main, block = {
            val list = loadPaymentMethods(loanGuid)
            val loProfile = loadProfile()
            val isCustomPayment = list.size == 1 || list.firstOrNull()?.guid.isNullOrEmpty() // hide the dropdown when there is only one template or the first one is a custom template
            @Suppress("KotlinConstantConditions")
            if (list.isEmpty()) {
                // The list is empty only when the server returned no templates and the custom
                // entry was not added.
                state.update { current ->
                    current.withEmptyState(true)
                }
            } else {
                state.update { current ->
                    current.withBorrowerTemplates(borrowerName = borrowerName, list, loProfile, showTemplateDropdown = !isCustomPayment)
                }
                // A preselected template (the only one) fills the form, as one chosen in the dropdown does.
                state.value.templateContext?.let(::applyTemplate)
            }

        }, onError = ::onPaymentError)
    }

    /**
     * Updates the state with the template.
     */
    fun applyTemplate(template: BorrowerPaymentTaskTemplate) {
        state.update {
            // Permissions are read each time a template is applied, not cached.
            it.applyTemplate(
                template,
                allowPayOnBehalfOfBorrower = userPermissions.hasPermission("complete_nexus_pay_payment_on_behalf_of_borrower"),
                allowSplitPayments = userPermissions.hasPermission("nexus_pay_split_payment_option"),
            )
        }
    }

    /**
     * Event Handler: Updates the payment settings.
     */
    private fun onSettingsChanged(paymentDetails: PaymentDetails) {
        applySettings(paymentDetails)
    }

    /**
     * Event Handler: Updates the payment flag.
     */
    private fun onFlagChanged(payBehalf: Boolean) {
        setSubmitEnabled(payBehalf)
    }

    /**
     * Event Handler: Adds the charges to the payment details.
     */
    private fun onChargesLoaded(charges: List<Charge>) {
        updateCharges(charges)
    }

    /**
     * Event Handler: Updates the select charge and refreshes the screen.
     */
    private fun onChargeUpdated(index: Int, charge: Charge) {
        replaceCharge(index, charge)
    }

    /**
     * Event Handler: Removes the selected charge.
     */
    private fun onChargeRemoved(charge: Charge) {
        removeCharge(charge)
    }

    /**
     * Event Handler : Updates the selected charge model in the edit charge screen state.
     */
    private fun onChargeEdited(charge: Charge) {
        updateChargeErrors(charge)
    }

    /**
     * Event Handler : The chosen charge becomes the one that the edit charge screen shows.
     */
    private fun onChargeSelected(charge: Charge) {
        state.update { current ->
            current.copy(editChargeScreenState = current.editChargeScreenState.copy(charge = charge, errors = emptyMap<String, String>()))
        }
    }

    /**
     * Event Handler : Leaving the edit charge screen drops its charge and errors.
     */
    private fun onEditCancelled() {
        state.update { current ->
            current.copy(editChargeScreenState = current.editChargeScreenState.copy(charge = Charge(""), errors = emptyMap<String, String>()))
        }
    }

    /**
     * Event Handler : Updates the charge name in the add charges screen state at the provided
     * selected charge row's index.
     * @param index Selected charge model row's index.
     */
    private fun onChargeNameChanged(index: Int, name: String) {
        setChargeName(index, name)
    }

    /**
     * Event Handler : Updates the charge amount in the add charges screen state at the provided
     * selected charge row's index.
     * @param index Selected charge model row's index.
     */
    private fun onChargeAmountChanged(index: Int, amount: String) {
        setChargeAmount(index, amount)
    }

    /**
     * Event Handler : Adds an empty charge row to the add charges screen state.
     */
    private fun onAddCharge() {
        addEmptyCharge()
    }

    /**
     * Event Handler : Validates the charges in the add charges screen state.
     */
    private fun onValidateFields() {
        validateCharges()
    }

    /**
     * Event Handler : Validates the fields in the edit charge screen state.
     */
    private fun onValidate() {
        updateFieldErrors()
    }

    /**
     * Middleware : Reports the exception and shows the empty state.
     * @param it [Exception] thrown by [launchCatchingWithDefaults].
     */
    private fun onPaymentError(it: Exception) {
        handleError(it)
        // A load failure shows the same empty state as having no templates.
        state.update { current -> current.withEmptyState(true) }
    }

    /**
     * Adds an empty charge row to the add charges screen state.
     */
    private fun addEmptyCharge() {
        val charges: MutableList<Charge> = state.value.addChargesScreenState.charges.toMutableList()
        charges.add(Charge(name = "", amount = "") )
        state.update { current -> current.copy(
            addChargesScreenState = current.addChargesScreenState.copy(charges = charges)
        )
        }
    }

    /**
     * PRIVATE
     */

    /**
     * Adds the named charges to the payment details and resets the add charges screen state.
     * @param charges The charges to add.
     */
    private fun updateCharges(charges: List<Charge>) {
        val maps: MutableList<Charge> = state.value.paymentDetails.charges.toMutableList()
        // Charges with a blank name are dropped. Unparseable amounts count as 0.0, so "10", "5.5"
        // and "abc" total "15.50".
        maps.addAll(charges.filter { !it.name.isBlank() })
        val total = maps.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
        // Formatted in Locale.ROOT, so the decimal separator is a dot whatever the device setting.
        val parsed = "%.2f".format(Locale.ROOT, total)
        // This writes into the state holder of the current value before the copy. It keeps the
        // credit card amount field in step with the new total.
        state.value.paymentDetails.creditCard.amount.value = parsed
        state.update { current ->
            current.copy(
                addChargesScreenState = current.addChargesScreenState.copy(
                    errors = mapOf(
                        "charge_name" to setOf<Int>(),
                        "charge_amount" to setOf<Int>(),
                    ),
                    charges = listOf(Charge(name = "", amount = "")),
                ),
                paymentDetails = current.paymentDetails.copy(
                    charges = maps,
                    amount = parsed,
                    errors = emptyMap()
                )
            )
        }
    }

    /**
     * Sends the request to submit the payment.
     */
    private suspend fun sendPaymentRequest(): NexusPayTask? {
        // The payload is read from whatever state holds when this block runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val details = state.value.paymentDetails
            val apiService = serviceProvider.apolloClient
            val items = CreateNexusPayTaskMutation(
                details.name,
                Optional.present(details.description),
                details.amount.toDouble(),
                Optional.present(details.charges.map {
                    AmountDetailArgument(D_2.a(it.amount.toFloat()), D_2.a(it.name))
                }),
                Optional.presentIfNotNull(details.template?.emailRecipients?.map { it?.toString() }),
                loanGuid,
                borrowerGuid,
                details.merchant.value?.guid ?: "",
                Optional.presentIfNotNull(details.template?.guid),
                details.merchant.value?.creditAllowed ?: false,
                details.merchant.value?.achAllowed ?: false
            )
            val response = apiService.mutation(items).execute()
            return@withContext g_2(response).toDetails()
        }
    }

    /**
     * Sends the request to submit the payment for the borrower.
     */
    private suspend fun sendConfirmationRequest(task: NexusPayTask?): String {
        return withContext(Dispatchers.IO) {
            val details = state.value.paymentDetails
            val paymentType = details.paymentType.toString()
            var paymentJson: JSONObject
            paymentJson = if (details.paymentType.value === PaymentMethod.CreditCard) {
                val expiry = details.creditCard.expirationDate.toString()
                JSONObject().put(
                    "paymentData", JSONObject()
                        .put("paymentType", "${details.paymentType}")
                        .put(
                            "card", JSONObject()
                                .put("card_number", "${details.creditCard.number}")
                                .put("card_security_code", "${details.creditCard.securityCode}")
                                .put("expiry_month", expiry.substring(0, 2))
                                .put("expiry_year", expiry.substring(expiry.length - 2))
                        )
                )
            } else {
                // The regex is anchored at the end, so only a trailing whitespace plus "Account"
                // is removed. Other account type text passes through unchanged.
                val accountType = details.ach.accountType.toString().replace(Regex("\\sAccount$"), "") // hack to remove ' Account' from 'Checking Account'
                val bankNumber = details.ach.accountNumber
                val routing = details.ach.routingNumber
                val first = details.ach.accountHolderFirstName
                val last = details.ach.accountHolderLastName
                // Removes currency symbols and grouping, so "$1,234.50" becomes "1234.50". If the
                // result still does not parse, the amount is sent as a JSON string instead of a
                // number.
                val amount = details.amount.replace(Regex("[$,]"), "")
                val invoiceNumber = task?.invoiceNumber ?: ""
                JSONObject().put(
                    "paymentData", JSONObject()
                        .put("payment_type", "${details.paymentType}")
                        .put(
                            "check", JSONObject()
                                .put("account_type", accountType)
                                .put("account_number", "$bankNumber")
                                .put("routing_number", "$routing")
                        )
                        .put(
                            "customer", JSONObject()
                                .put("first_name", "$first")
                                .put("last_name", "$last")
                        )
                        .put(
                            "payment", JSONObject()
                                .put("amount", amount.toDoubleOrNull() ?: amount)
                                .put("invoice_number", "$invoiceNumber")
                        )
                        .put("merchant", task?.merchantGuid ?: JSONObject.NULL)
                        .put("taskGuid", task?.guid ?: JSONObject.NULL)
                )
            }
            // The transaction references the task by id, not guid.
            val guid = task?.id ?: ""
            // The session int is sent as its decimal string.
            val userId =  Optional.present("${sessionStorage.getSessionInt("user_id")}")
            val transaction = paymentJson.toString()
            val items = CreateNexusPayTransactionMutation(
                nexusPayTaskId = guid,
                transactionType = paymentType,
                userId = userId,
                paymentData = transaction
            )
            val response = serviceProvider.apolloClient.mutation(items).execute()
            val resp = response.data
            // Returns an empty string when the response carries no transaction guid.
            return@withContext resp?.createNexusPayTransaction?.nexusPayTransaction?.guid ?: ""
        }
    }

    /**
     * Event Handler: Removes the selected charge.
     * @param charge Selected charge to remove.
     */
    private fun removeCharge(charge: Charge) {
        val maps = state.value.paymentDetails.charges.toMutableList()
        // Only the first element equal to charge is removed; duplicates stay.
        maps.remove(
            charge
        )
        val total = maps.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
        val parsed = "%.2f".format(Locale.ROOT, total)
        state.value.paymentDetails.creditCard.amount.value = parsed
        state.update { current ->
            current.copy(
                paymentDetails = current.paymentDetails.copy(
                    charges = maps,
                    amount = parsed
                )
            )
        }
    }

    // TODO same as setChargeName, combine into one impl
    /**
     * Updates the charge amount for the selected charge.
     */
    private fun setChargeAmount(index: Int, amount: String) {
        val charges = state.value.addChargesScreenState.charges.toMutableList()
        val errors = state.value.addChargesScreenState.errors.toMutableMap()
        val chargeErrors = errors["charge_amount"] ?: emptySet()
        // index must be a valid row of the add screen, or this throws IndexOutOfBoundsException.
        charges[index] = charges[index].copy(amount = amount)
        // An error is cleared only when the new value is non-blank. Blanking a field never adds an
        // error; only validateCharges does.
        errors["charge_amount"] = if (!amount.isBlank() && chargeErrors.contains(index)) {
            chargeErrors - index
        } else chargeErrors
        state.update { current -> current.copy(
            addChargesScreenState = current.addChargesScreenState.copy(charges = charges, errors = errors)
        )
        }
    }

    // TODO same as setChargeAmount, combine into one impl
    /**
     * Updates the charge name for the selected charge.
     */
    private fun setChargeName(index: Int, name: String) {
        val charges = state.value.addChargesScreenState.charges.toMutableList()
        val errors = state.value.addChargesScreenState.errors.toMutableMap()
        val chargeErrors = errors["charge_name"] ?: emptySet()
        charges[index] = charges[index].copy(name = name)
        errors["charge_name"] = if (!name.isBlank() && chargeErrors.contains(index)) {
            chargeErrors - index
        } else chargeErrors
        state.update { current -> current.copy(
            addChargesScreenState = current.addChargesScreenState.copy(charges = charges, errors = errors)
        )
        }
    }

    /**
     * Updates the selected charges from the edit charge screen state in the payment screen state.
     */
    private fun replaceCharge(index: Int, charge: Charge) {
        val maps: MutableList<Charge> = state.value.paymentDetails.charges.toMutableList()
        // index must be a valid position in paymentDetails.charges. The edit screen errors are
        // reset after the replacement.
        maps[index] = charge
        val total = maps.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
        val parsed = "%.2f".format(Locale.ROOT, total)
        state.value.paymentDetails.creditCard.amount.value = parsed
        state.update { current ->
            current.copy(
                editChargeScreenState = current.editChargeScreenState.copy(errors = emptyMap<String, String>()),
                paymentDetails = current.paymentDetails.copy(charges = maps, amount = parsed)
            )
        }
    }

    /**
     * Isolates the data requests for NexusPay user information.
     */
    private suspend fun loadProfile(): List<BorrowerPaymentMerchant> {
        return withContext(Dispatchers.IO) {
            // refreshProfiles(true) is tried only when the first result has no company guid. If
            // both return null, the empty profile is used and merchants are queried with its
            // company guid.
            var userProfile = loProfileProvider.refreshProfiles(false) ?: LoProfile.EMPTY
            if (userProfile.companyGuid.isEmpty()) {
                userProfile = loProfileProvider.refreshProfiles(true) ?: LoProfile.EMPTY
            }
            val profile = MerchantsQuery(companyGuid = userProfile.companyGuid)
            val response = serviceProvider.apolloClient.query(profile).execute()
            return@withContext g_2(response).toItems()
        }
    }

    /**
     * Isolates the data requests for NexusPay payment templates.
     */
    private suspend fun loadPaymentMethods(loanGuid: String): MutableList<BorrowerPaymentTaskTemplate> {
        return withContext(Dispatchers.IO) {
            val loanPaymentTemplateQuery = LoanPaymentTemplateQuery(guid = Optional.present(loanGuid))
            val response = serviceProvider.apolloClient.query(loanPaymentTemplateQuery).execute()
            val loanData = response.data
            // A missing loan or field counts as not received, which also hides the custom request
            // when allow_custom_payment_requests is set.
            val itpHasBeenReceived = loanData?.loan?.intent_to_proceed_received ?: false
            val templatesResponse = serviceProvider.apolloClient.query(
                NexusPayTaskTemplatesQuery(
                    ownerGuid = userPermissions.currentUser().guid,
                    itpHasBeenReceived = Optional.present(itpHasBeenReceived)
                )
            ).execute()
            val list = g_2(templatesResponse).toEntries().toMutableList()
            // Custom requests need allowCustomPaymentRequests. If allow_custom_payment_requests is
            // also granted, the intent to proceed must have been received; without it, no such
            // gate applies.
            if ((userPermissions.hasPermission("allowCustomPaymentRequests")) && (userPermissions.hasPermission("allow_custom_payment_requests") && itpHasBeenReceived || !userPermissions.hasPermission("allow_custom_payment_requests"))) {
                // The custom entry has an empty guid and is appended last. It is first in the list
                // only when the server returned no templates, which initialize treats as
                // custom-only.
                list.add(
                    BorrowerPaymentTaskTemplate(
                        "", "", "", null, null, null, "", getString(ResourceIds2.custom_payment_request), "",
                        true, true, true, null, emptyList<String>(), null, "", "", true, false, false
                    )
                )
            }
            list
        }
    }

    /**
     * Updates the payment setting to include the borrower.
     */
    private fun setSubmitEnabled(isChecked: Boolean) {
        // When checking, validation runs first. If any errors remain, payForBorrower keeps its old
        // value. Unchecking skips validation.
        if (isChecked) {
            clearPaymentInfo()
            if (state.value.paymentDetails.errors.isNotEmpty()) return
        }
        state.value.paymentDetails.payForBorrower.value = isChecked
    }

    /**
     * Updates the fields of the payment screen state.
     * @param paymentDetails Holds payment details.
     */
    private fun applySettings(paymentDetails: PaymentDetails) {
        state.value.paymentDetails.creditCard.amount.value = paymentDetails.amount
        state.update { current ->
            current.copy(
                paymentDetails = current.paymentDetails.copy(
                    amount = paymentDetails.amount,
                    description = paymentDetails.description,
                    itemized = paymentDetails.itemized,
                    name = paymentDetails.name
                )
            )
        }
    }

    /**
     * Validates the payment details and stores the result in the state.
     */
    private fun clearPaymentInfo() {
        state.update { current -> current.copy(paymentDetails = current.paymentDetails.validate()) }
    }

    /**
     * Updates the errors in the payment screen state.
     * @param changedCharge Holds different charge from the current errors.
     */
    private fun updateChargeErrors(changedCharge: Charge) {
        // A null map means no errors. This only removes keys once the field is non-blank;
        // updateFieldErrors is what adds them.
        val errors = state.value.editChargeScreenState.errors?.toMutableMap()
        if (errors != null && errors.isNotEmpty()) {
            if (errors.containsKey("charge_name") && !changedCharge.name.isBlank()) {
                errors.remove("charge_name")
            }
            if (errors.containsKey("charge_amount") && !changedCharge.amount.isBlank()) {
                errors.remove("charge_amount")
            }
        }
        state.update { current ->
            current.copy(editChargeScreenState = current.editChargeScreenState.copy(charge = changedCharge, errors = errors))
        }
    }

    /**
     * Validates the charges inserted to the payment screen state.
     */
    private fun validateCharges() {
        val charges = state.value.addChargesScreenState.charges
        val chargeNameIndices = mutableSetOf<Int>()
        val chargeAmountIndices = mutableSetOf<Int>()
        var allIncomplete = true
        charges.forEachIndexed { index, charge ->
            val nameEmpty = charge.name.isBlank()
            val amountEmpty = charge.amount.isBlank()
            // Fully blank rows, such as the trailing empty row, are skipped and never flagged.
            if (nameEmpty && amountEmpty) return@forEachIndexed // skip
            if (!nameEmpty && !amountEmpty) {
                allIncomplete = false
            }
            else if (nameEmpty) {
                chargeNameIndices.add(index)
                allIncomplete = false
            }
            else if (amountEmpty) {
                chargeAmountIndices.add(index)
                allIncomplete = false
            }
        }
        // allIncomplete stays true only when every row is fully blank. Then the first blank row is
        // flagged for both name and amount. With no rows at all, indexOfFirst gives -1, which is
        // stored as the index.
        if (allIncomplete) {
            val zeroChargeIndex = charges.indexOfFirst { it == Charge(name = "", amount = "") }
            chargeNameIndices.add(zeroChargeIndex)
            chargeAmountIndices.add(zeroChargeIndex)
        }
        val chargeErrors = mutableMapOf<String, Set<Int>>()
        // Keys are left out when they have no indices, whereas updateCharges stores empty sets.
        if (chargeNameIndices.isNotEmpty()) chargeErrors["charge_name"] = chargeNameIndices
        if (chargeAmountIndices.isNotEmpty()) chargeErrors["charge_amount"] = chargeAmountIndices
        state.update { current -> current.copy(
            addChargesScreenState = current.addChargesScreenState.copy(errors = chargeErrors)
        )
        }
    }

    /**
     * Validates the fields inserted to the payment screen state.
     */
    private fun updateFieldErrors() {
        val charge = state.value.editChargeScreenState.charge
        val errors = mutableMapOf<String, Any>()
        if (charge.name.isBlank()) errors["charge_name"] = ResourceIds2.charge_name_required
        if (charge.amount.isBlank()) errors["charge_amount"] = ResourceIds2.charge_amount_required
        // Values are string resource ids. The map is stored as null when there are none, matching
        // the null check in updateChargeErrors.
        state.update { current ->
            current.copy(editChargeScreenState = current.editChargeScreenState.copy(
                errors = if (errors.isEmpty()) null else errors
            ))
        }
    }
}
