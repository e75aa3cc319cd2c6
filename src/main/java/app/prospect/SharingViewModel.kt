/*
 * Drives a five-step share flow. It keeps the share request and the selected profile in LiveData,
 * tracks the current step, and after each step change shows or hides view groups and sets the
 * button label. setShareRequest has to come first, because the step rules, text getters and
 * setters all read the request value, and they return defaults or do nothing while it is null.
 * advanceStep follows the step table, skipToFinalStep jumps to step 5, goBack pops the back stack,
 * and recomputeStep picks a step from how much of the request is filled in.
 */
package app.prospect

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts.model.PartnerContact
import app.nexus.settings.UserPermissions
import app.resources.R
import app.util.getString3 as getString
import app.util.reemit
import app.util.setIfChanged
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import java.util.Stack
import javax.inject.Inject

class SharingViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        const val GONE = View.GONE
    }

    /**
     * Null until recomputeStep sets it. While it is null, updateStepViews does nothing, and
     * advanceStep finds no step and leaves it null.
     */
    private var currentStep: Int? = null
    /**
     * Set to true by skipToFinalStep and reset by clearStepSkipped.
     */
    private var stepSkipped = false
    private val _shareRequest = MutableLiveData<ShareRequest>()
    val shareRequestLiveData: LiveData<ShareRequest> get() = _shareRequest
    private val _selectedProfile = MutableLiveData<SelectedProfile?>()
    val selectedProfileLiveData: LiveData<SelectedProfile?> get() = _selectedProfile
    private var _shortUrl = MutableLiveData<String>()
    val shortUrlLiveData: LiveData<String> get() = _shortUrl
    /**
     * Stored by setNote and copied into the Prospect by buildShareRequest.
     */
    private var note = ""
    val buttonTextLiveData = MutableLiveData<String?>()

    /**
     * True only when a servicer shares to a borrower with partners enabled and no partner
     * selected. It sends step 1 to step 2 and makes recomputeStep choose 2.
     */
    private val isBorrowerMissingProfile: () -> Boolean = {
        if (userPermissions.isServicer &&
                (shareType == ShareFlowRole.BORROWER)) {
            selectedProfileLiveData.value?.partner == null && userPermissions.hasPermission("partners_enabled")
        } else {
            false
        }
    }

    /**
     * Like isPartnerEnabled, but also false while isLocked is true. It gates the moves to step 3
     * from steps 1 and 2, and recomputeStep's choice of 3.
     */
    private val isPartnerShareEnabled: () -> Boolean = {
        userPermissions.isServicerOrPartner && userPermissions.hasPermission("partners_enabled") && !isLocked
    }

    private val isPartnerEnabled: () -> Boolean = {
        userPermissions.isServicerOrPartner && userPermissions.hasPermission("partners_enabled")
    }

    /**
     * mapOf keeps insertion order, so targets are tried in the order written, and a null check
     * always passes. For example, from step 1 with a partner user, partners enabled and no lock,
     * the result is 3; with partners disabled, it is 4. Steps 4 and 5 have no targets, so
     * advancing from them stays on the same step.
     */
    private val steps = listOf(
        Step(
            1, mapOf(
                2 to isBorrowerMissingProfile,
                3 to isPartnerShareEnabled,
                4 to null
            )
        ),
        Step(2, mapOf(3 to isPartnerShareEnabled, 4 to null)),
        Step(3, mapOf(4 to null)),
        Step(4),
        Step(5)
    )

    class Step(val id: Int, private val targets: Map<Int, (() -> Boolean)?>? = null) {

        // With this default, every advance from a known step pushes that step onto the back stack.
        var condition: (() -> Boolean) = { true }

        // the first target whose check is missing or passes, else this step itself
        fun resolveTarget(): Int {
            targets?.let {
                for ((i, check) in it) {
                    if (check != null) {
                        if (check())
                            return i
                    } else return i
                }
            }
            // Reached when targets is null or every check fails.
            return id
        }

    }

    /**
     * pages lists the step ids on which the group shows, and condition, when set, must also pass.
     * The visibility is held in LiveData, so views bound through observe or observeViews follow
     * later changes while the owner is active.
     */
    class VisibilityGroup(
        val pages: IntArray,
        val condition: (() -> Boolean)? = null,
        private val defaultVisibility: Int = GONE
    ) {

        private val visibility = MutableLiveData<Int>().apply { value = defaultVisibility }

        fun setVisibility(visibility: Int) {
            this.visibility.setValueSafe(visibility)
        }

        fun observe(owner: LifecycleOwner, view: View) {
            observeViews(owner, listOf(view))
        }

        fun observeViews(owner: LifecycleOwner, views: List<View>) {
            visibility.observe(owner) {
                updateVisibility(views, it)
            }
        }

        private fun updateVisibility(views: List<View>, integer: Int?) {
            // A null value falls back to defaultVisibility, which is GONE unless another value is
            // passed.
            val visibility = integer ?: defaultVisibility
            views.forEach { it.visibility = visibility }
        }

    }

    /**
     * partnerGroup shows on step 4 only when partners are enabled, and shareWithBorrowerGroup
     * shows on step 1 only for partner users.
     */
    val partnerGroup = VisibilityGroup(intArrayOf(4), isPartnerEnabled)
    val borrowerGroup = VisibilityGroup(intArrayOf(1))
    val shareWithBorrowerGroup = VisibilityGroup(intArrayOf(1), { userPermissions.isPartner })

    var firstStepGroup = VisibilityGroup(intArrayOf(1))
    var secondStepGroup = VisibilityGroup(intArrayOf(2))
    var thirdStepGroup = VisibilityGroup(intArrayOf(3))
    var fourthStepGroup = VisibilityGroup(intArrayOf(4))
    /**
     * Visible on step 4 only when getPrimaryText is non-blank, which is re-checked on each
     * updateStepViews.
     */
    var fourthStepPartnerGroup =
        VisibilityGroup(intArrayOf(4), { getPrimaryText().isNotBlank() })
    var fifthStepGroup = VisibilityGroup(intArrayOf(5))
    var fifthStepPartnerGroup = VisibilityGroup(intArrayOf(5))

    /**
     * updateStepViews touches only the groups in this list; a group left out keeps its default
     * visibility. The order of the list has no effect.
     */
    private val allGroups = listOf(
        partnerGroup,
        borrowerGroup,
        shareWithBorrowerGroup,
        firstStepGroup,
        thirdStepGroup,
        secondStepGroup,
        fourthStepGroup,
        fifthStepGroup,
        fifthStepPartnerGroup,
        fourthStepPartnerGroup
    )

    @Inject
    lateinit var userPermissions: UserPermissions

    /**
     * advanceStep and skipToFinalStep push onto it and goBack pops it; setShareRequest and
     * recomputeStep leave it as it is.
     */
    private val backStack = Stack<Int?>()

    init {
        // Sets userPermissions. The lambdas above read it only when they are invoked, which
        // happens after this point.
        GlobalApplication.appComponent.inject(this)
    }

    val shareType: ShareFlowRole?
        get() = shareRequestLiveData.value?.shareType

    val selectedProfile: PartnerContact?
        get() = selectedProfileLiveData.value?.partner

    /**
     * The step 1 label. A borrower share picks between two strings by isAppUser, a partner share
     * has its own string, and with no request the result is null, which clears the button text.
     */
    private fun getStepMessageResId(): Int? = when (shareType) {
        ShareFlowRole.BORROWER -> if (userPermissions.isAppUser) R.string.an_app_user_ca_e_a0ee3 else R.string.borrower_ca_e_49f40
        ShareFlowRole.PARTNER -> R.string.partner_ca_e_0bfc8
        else -> null
    }


    /**
     * These read request fields under other names: phoneNumber reads email, name reads firstName,
     * partnerEmail reads lastName, and partnerPhone reads phone. All are null when there is no
     * request.
     */
    val phoneNumber get() = shareRequestLiveData.value?.email
    val name get() = shareRequestLiveData.value?.firstName
    val partnerEmail get() = shareRequestLiveData.value?.lastName
    val partnerPhone get() = shareRequestLiveData.value?.phone
    /**
     * True when there is no request; isLocked is false when there is no request or
     * fromNewPartnerFlow is null.
     */
    val isConsentGiven get() = shareRequestLiveData.value?.createNew ?: true
    val isLocked get() = shareRequestLiveData.value?.fromNewPartnerFlow?: false


    /**
     * In the borrower flow this is the request's email field, and in the partner flow it is the
     * selected partner's email; any missing value gives "".
     */
    fun getPrimaryText(): String {
        return when (shareType) {
            ShareFlowRole.BORROWER -> phoneNumber
            ShareFlowRole.PARTNER -> selectedProfile?.email
            else -> null
        } ?: ""
    }

    fun getSecondaryText(): String {
        return when (shareType) {
            ShareFlowRole.BORROWER -> partnerPhone
            ShareFlowRole.PARTNER -> selectedProfile?.phone
            else -> null
        } ?: ""
    }

    // go back a step and return true or there's no where back do and return false
    fun goBack(): Boolean {
        if (backStack.isNotEmpty()) {
            // Nothing is pushed again on pop, so repeated calls walk back to the oldest entry and
            // then return false.
            currentStep = backStack.pop()
            updateStepViews()
            return true
        }
        return false
    }

    fun advanceStep() {

        val stepNow = steps.find { it.id == currentStep }

        // The push happens before the move, so goBack returns to this step. Advancing from step 4
        // pushes 4 and stays on 4.
        stepNow?.condition?.let {
            if (it()) backStack.push(currentStep)
        }
        currentStep = stepNow?.resolveTarget() ?: currentStep
        updateStepViews()
    }

    /**
     * Pushes the current step just as advanceStep does, then forces step 5 and always returns
     * true.
     */
    fun skipToFinalStep() : Boolean{

        val stepNow = steps.find { it.id == currentStep }
        stepNow?.condition?.let {
            if (it()) backStack.push(currentStep)
        }
        stepSkipped = true
        currentStep = 5
        updateStepViews()
        return true

    }

    private fun updateStepViews() {

        // With no step yet, the group visibilities and the button text are left unchanged.
        val stepId = currentStep ?: return

        // The conditions are evaluated again on each call, so visibility follows the current
        // permissions and request. A non-matching group is always set to GONE, even when its
        // default visibility is different.
        allGroups.forEach {
            if (it.pages.contains(stepId) && (it.condition == null || it.condition.invoke())) it.setVisibility(
                View.VISIBLE
            )
            else it.setVisibility(GONE)
        }

        val textResId = when (stepId) {
            1 -> getStepMessageResId()
            2 -> R.string.control_macro_ca_e_35e19
            // The step 3 label depends on the role: the email preview for a partner share, and the
            // text-message preview otherwise.
            3 -> if (shareType == ShareFlowRole.PARTNER) R.string.preview_email_ca_e_ce8c1 else R.string.text_message_preview_ca_e_d9356
            4 -> R.string.you_want_see_text_ca_e_ddc7b
            5 -> R.string.they_download_app_ca_e_008af
            else -> getStepMessageResId()
        }
        if (textResId != null) buttonTextLiveData.setIfChanged(getString(textResId))
        else buttonTextLiveData.setIfChanged(null)

    }

    /**
     * The order matters. The request must be stored before setSelectedProfile, whose partner copy
     * checks shareType and writes into the request, and recomputeStep then reads those copied
     * fields. Returns this so calls can be chained.
     */
    fun setShareRequest(shareRequest: ShareRequest, selectedProfile: SelectedProfile): SharingViewModel {
        _shareRequest.setValueSafe(shareRequest)
        setSelectedProfile(selectedProfile)
        recomputeStep()

        return this

    }

    fun setSelectedProfile(profile : SelectedProfile?) {
        _selectedProfile.setValueSafe(profile)
        // shortUrl changes only when the profile has an effective servicer; otherwise the previous
        // URL stays.
        profile?.effectiveServicer?.let {
            _shortUrl.setIfChanged(it.shortUrl)
        }
        val partner = profile?.partner
        // The four setters copy the partner's email, unformattedPhone, firstName and lastName into
        // the request's email, phone, firstName and lastName. They change the held request in
        // place, so it is re-emitted afterwards.
        if (partner != null && shareType == ShareFlowRole.PARTNER) {
            setPartnerName(partner.email)
            setPartnerSubject(partner.unformattedPhone)
            setPartnerEmail(partner.firstName)
            setPartnerPhone(partner.lastName)
            _shareRequest.reemit()
        }
        updateStepViews()
    }

    /**
     * Each setter writes into the current request and does nothing when there is none; null
     * becomes "".
     */
    fun setPartnerName(string: String?) {
        shareRequestLiveData.value?.email = string ?: ""
    }

    fun setPartnerEmail(string: String?) {
        shareRequestLiveData.value?.firstName = string ?: ""
    }

    fun setPartnerPhone(string: String?) {
        shareRequestLiveData.value?.lastName = string ?: ""
    }

    fun setNote(note: String) {
        this.note = note
    }

    fun setPartnerSubject(string: String?) {
        shareRequestLiveData.value?.phone = string ?: ""
    }


    /**
     * Goes back to step 1 when firstName and lastName are both blank, or when phone and email are
     * both blank. Otherwise, a selected partner with partner sharing enabled gives 3, a servicer
     * borrower share with no partner gives 2, and anything else gives 4. For example, firstName
     * and phone set, a partner selected and the request not locked gives 3. The back stack is left
     * as it is.
     */
    fun recomputeStep() {
        if (name.isNullOrBlank() && partnerEmail.isNullOrBlank()) {
            currentStep = 1
            updateStepViews()
            return
        }
        if (partnerPhone.isNullOrBlank() && phoneNumber.isNullOrBlank()){
            currentStep = 1
            updateStepViews()
            return
        }



        currentStep = when {
            selectedProfileLiveData.value?.partner != null && isPartnerShareEnabled.invoke() -> {
                3
            }
            isBorrowerMissingProfile.invoke() -> {
                2
            }
            else -> {
                4
            }
        }
        updateStepViews()
    }

    /**
     * Resets the flag and applies the current step's views again.
     */
    fun clearStepSkipped(){
        stepSkipped = false
        updateStepViews()
    }

    /**
     * The getters read the request's own fields, so firstName, lastName, phone and email are
     * passed through unchanged, and a missing request gives "". The last two flags are opposites,
     * so exactly one of them is true.
     */
    fun buildShareRequest(smsRequested: Boolean, guid: String): Prospect {

        val firstName = name ?: ""
        val lastName = partnerEmail ?: ""
        val phone = partnerPhone ?: ""
        val email = phoneNumber ?: ""

        return Prospect(
                guid,
                firstName,
                lastName,
                email,
                phone,
                smsRequested,
                !smsRequested,
                note
        )
    }
}
