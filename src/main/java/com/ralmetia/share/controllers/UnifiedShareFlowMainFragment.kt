/*
 * Drives the main share screen, where the user enters a name, email and phone for either a
 * borrower or a partner, searches existing contacts while typing, and then opens the share bottom
 * sheet or has the view model create and share. onViewCreated decides from UserPermissions which
 * sections and role buttons appear. The chosen ShareFlowRole lives on the activity-scoped
 * ContactsViewModel, and refreshFlowState switches the form: PARTNER goes to setupBorrowerForm and
 * BORROWER goes to showPartnerErrors. Validators store role-specific flags on the view model that
 * are true when a field is invalid, and updateButtonStates combines those flags with the field
 * text to enable the send buttons. Text watchers copy input into formState or partnerContact and
 * start searches, whose results return through the searchResults observer into populateDropdown.
 */
package com.ralmetia.share.controllers

import app.nexus.settings.UserPermissions
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.graphql.LayoutIds
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.snui.widget.SNUISearchDropdown
import app.contacts.model.ContactSource
import app.ui.binding.FragmentShareFlowMainBinding
import app.ui.binding.SearchResultItemBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bridge2.ApplicationNotifier
import app.prospect.ContactsViewModel
import app.prospect.ContactsViewModel.Companion.SearchField.EMAIL
import app.prospect.ContactsViewModel.Companion.SearchField.NAME
import app.prospect.ContactsViewModel.Companion.SearchField.PHONE
import app.prospect.Profile
import app.prospect.ShareFlowRole
import app.prospect.ShareSearchResult
import res.R
import app.graphql.ResourceIds2
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.util.StringHelpers.digitsOnly
import app.util.StringHelpers.formatPhoneDots
import app.util.getAppKey
import app.util.hide
import app.util.StringHelpers.highlightMatch
import app.util.isFeatureEnabled
import app.util.isValidEmail
import app.util.StringHelpers.isValidName
import app.util.StringHelpers.isValidPhoneNumber
import app.util.ViewExtensions.setHtmlText
import app.util.setValueSafe
import app.util.show

class UnifiedShareFlowMainFragment : SNFragment() {
	/**
	 * Field injection happens through the visitor, so toaster and permissions must not be read
	 * before injectComponent runs.
	 */
	override fun injectComponent(appComponent: ScreenVisitor) = appComponent.visit(this)

	@Inject
	lateinit var toaster: ApplicationNotifier

	@Inject
	lateinit var permissions: UserPermissions

	private val viewModel: ContactsViewModel by activityViewModels()

	private lateinit var binding: FragmentShareFlowMainBinding
	/**
	 * Set in onViewCreated from the layout-inflater service; populateDropdown uses it to inflate
	 * result rows.
	 */
	lateinit var inflater: LayoutInflater

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(
			LayoutIds.fragment_unified_share_flow_main,
			container, false
		)
	}

	/**
	 * Rebuilds the role-specific form each time the screen resumes, for example after returning
	 * from contact selection, so the fields are refilled from view model state.
	 */
	override fun onResume() {
		super.onResume()
		refreshFlowState()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// binding must be assigned before any setup below, because every helper reads it.
		binding = FragmentShareFlowMainBinding.bind(view)
		inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

		// Team members get the LO section, role buttons that are configured but hidden, and button
		// visibility that follows the selected servicer profile. They return early, so the
		// searchResults and loProfile observers and the later permission checks are never set up
		// for them.
		if (permissions.isTeamMember) {
			setupLoSection()
			setupActionButtons(showButtons = false)
			setButtonsVisible(viewModel.servicerProfile.value?.visible == true)

			viewModel.servicerProfile.observe(viewLifecycleOwner) { nlo ->
				// Set buttons based on the selected LO/partner's visibility
				setButtonsVisible(nlo?.visible == true)

				// A profile whose visible flag is false turns editing on; a null profile leaves
				// editing false. Editing forces the BORROWER role.
				viewModel.editing.setValueSafe(nlo?.visible == false)
				if (viewModel.editing.value == true) {
					viewModel.userRole = ShareFlowRole.BORROWER
				}

				// if Lo Ids don't match we need to fire a clear!
				if (viewModel.contact?.servicer?.guid != null && viewModel.contact?.servicer?.guid != nlo?.guid) {
					clearSelectedPartner()
				}
				refreshFlowState()
			}
			return
		} else {
			// For everyone other than team members, a locked state forces PARTNER at once, and the
			// editing observer switches to BORROWER whenever editing turns true.
			if (viewModel.locked.value == true) {
				viewModel.userRole = ShareFlowRole.PARTNER
				refreshFlowState()
			}
			viewModel.editing.observe(viewLifecycleOwner) {
				if (it) {
					viewModel.userRole = ShareFlowRole.BORROWER
					refreshFlowState()
				}
			}
		}

		// Servicers assigned to more than one LO also get the LO picker section.
		if (permissions.isServicer && permissions.hasPermission("has_multiple_lo_assignments")) {
			setupLoSection()
		}

		//Decide if we hide or show borrower or investor tab
		if (permissions.isServicer && permissions.hasPermission("partners_enabled")
			&& (permissions.hasPermission("allowCreatePartner"))
		) {
			// Only servicers holding both partner permissions get the two role buttons; everyone
			// else is pinned to BORROWER with no buttons configured.
			setupActionButtons()
		} else {
			viewModel.userRole = ShareFlowRole.BORROWER
		}

		// Observe search results
		viewModel.searchResults.observe(viewLifecycleOwner) { contacts ->
			when (viewModel.searchField) {
				// The text watchers set searchField just before calling search, so each result set
				// is routed back to the field that was typed in.
				NAME -> populateDropdown(contacts, binding.shareName)
				EMAIL -> populateDropdown(contacts, binding.shareEmail)
				PHONE -> populateDropdown(contacts, binding.sharePhone)

				else -> {} // Ignore
			}
		}

		// The LO profile's email becomes formState.sacID, or an empty string when the profile or
		// its email is null.
		viewModel.loadLoProfile()
		viewModel.loProfile.observe(viewLifecycleOwner) { partnerData ->
			val newSacId = partnerData?.email ?: ""
			viewModel.formState.sacID = newSacId
		}

		// Partners always get the LO section, using the partner-specific views.
		if (permissions.isPartner) {
			setupLoSection()
		}

	}

	/**
	 * Shows the loading indicator, title and picker row in either the partner or the default
	 * variant, then loads the servicer profile. For team members this observer runs in addition to
	 * the one registered in onViewCreated, so both fire on each profile change.
	 */
	private fun setupLoSection() {
		if (permissions.isPartnerOrTeamMember || permissions.hasPermission("has_multiple_lo_assignments")) {
			show(binding.loLoading)
			show(binding.let { if (permissions.isPartner) it.partnerLoTitle else it.loTitle })
			show(binding.let { if (permissions.isPartner) it.partnerSolnoLin else it.solnoLin }.root)

			viewModel.loadServicerProfile()
			viewModel.servicerProfile.observe(viewLifecycleOwner) { bindInitialLo(profile = it) }

		}
	}

	/**
	 * Repeats the permission guard from setupLoSection. Fills the LO card with "first last" (empty
	 * when there is no profile) and loads sharing content for the profile guid, or for an empty
	 * string when there is none. The picker row opens contact selection with the SERVICERS source,
	 * and the loading indicator is hidden last.
	 */
	private fun bindInitialLo(profile: Profile?) {
		if (permissions.isPartnerOrTeamMember ||
			permissions.hasPermission("has_multiple_lo_assignments")
		) {
			show(binding.let { if (permissions.isPartner) it.partnerLoTitle else it.loTitle }) // Show
			binding.let { if (permissions.isPartner) it.partnerLoCard else it.loCard }.let {
				it.loName.text = if (profile != null) "${profile.firstName} ${profile.lastName}" else ""
				it.loAvatar.setUserInfoState(profile?.profileImgUrl ?: "", (profile?.firstName ?: "") to profile?.lastName.orEmpty())
				show(it.root)
			}
			viewModel.loadSharingContentForContact(profile?.guid ?: "")
			val solnoLin = binding.let { if (permissions.isPartner) it.partnerSolnoLin else it.solnoLin }
			solnoLin.root.apply {
				show(this)
				setOnClickListener {
					findNavController().navigate(
						R.id.action_mainFragment_to_selectContactFragment,
						UnifiedShareFlowSelectContactFragment.newArguments(ContactSource.SERVICERS)
					)
				}
			}
			hide(binding.loLoading)
		}
	}

	/**
	 * Drops the selected contact. Team members reload sharing content for the current servicer
	 * profile, while others clear partnerSummary. The include-partner entry is then shown in place
	 * of the selected-partner card.
	 */
	private fun clearSelectedPartner() {
		viewModel.contact = null
		if (permissions.isTeamMember) {
			viewModel.loadSharingContentForContact(viewModel.servicerProfile.value?.guid ?: "")
		} else {
			viewModel.partnerSummary = null
		}
		show(binding.shareIncludePartner)
		hide(binding.shareSelectedPartnerTitle)
		hide(binding.shareSelectedPartner.root)
	}

	/**
	 * Clicking either button only sets the role and rebuilds the form. Team members pass false
	 * here, so the servicer profile observer decides visibility later.
	 */
	private fun setupActionButtons(showButtons: Boolean = true) {
			with(binding.borrowerButton) {
				label = context.getString(ResourceIds2.unified_share_borrower)
				setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_share_borrower))
				setDefault()
				setOnClickListener {
					viewModel.userRole = ShareFlowRole.BORROWER
					refreshFlowState()
				}
			}

			with(binding.partnerButton) {
				label = context.getString(ResourceIds2.unified_share_partner)
				setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_share_partner))
				setDefault()
				setOnClickListener {
					viewModel.userRole = ShareFlowRole.PARTNER
					refreshFlowState()
				}
			}
			setButtonsVisible(showButtons)
	}

	/**
	 * PARTNER hides the buttons while locked and otherwise shows them with partner pressed.
	 * BORROWER hides them while editing and otherwise marks borrower pressed without changing
	 * visibility. Any other role leaves the screen untouched.
	 */
	private fun refreshFlowState() {
		when (viewModel.userRole) {
			ShareFlowRole.PARTNER -> {
				// If locked, hide action buttons
				if (viewModel.locked.value == true) {
					setButtonsVisible(false)
				} else {
					setButtonsVisible(true)
					binding.borrowerButton.setDefault()
					binding.partnerButton.setPressed()
				}
				// Setup Initiator Form
				setupBorrowerForm()
			}

			ShareFlowRole.BORROWER -> {
				// If editing, hide action buttons
				if (viewModel.editing.value == true) {
					setButtonsVisible(false)
				} else {
					binding.partnerButton.setDefault()
					binding.borrowerButton.setPressed()
				}

				// Setup receiver Form
				showPartnerErrors()
			}
			else -> {}
		}
	}

	private fun setButtonsVisible(visible: Boolean) {
		if (visible) show(binding.borrowerButton) else hide(binding.borrowerButton)
		if (visible) show(binding.partnerButton) else hide(binding.partnerButton)
	}

	/**
	 * For BORROWER each filled field is validated in the order email, phone, name, and the last
	 * non-blank field checked decides the result; all three blank gives false. For PARTNER the &&
	 * short-circuits, so once email fails the name and phone validators do not run and their error
	 * views are not refreshed.
	 */
	private fun isFormValid(): Boolean {
		with(binding) {
			return when (viewModel.userRole) {
				ShareFlowRole.BORROWER -> {
					var validForm = false
					if (!shareEmail.text.isNullOrBlank()) validForm = validateEmail()
					if (!sharePhone.text.isNullOrBlank()) validForm = validatePhone()
					if (!shareName.text.isNullOrBlank()) validForm = validateName()
					validForm
				}

				ShareFlowRole.PARTNER -> {
					validateEmail() && validateName() && validatePhone()
				}

				else -> false
			}
		}
	}

	/**
	 * For PARTNER a name needs at least two space-separated pieces: "Ann" fails and "Ann Lee"
	 * passes. "Ann " also passes, because splitting it yields two pieces.
	 */
	private fun validateName(): Boolean {
		val validName = when (viewModel.userRole) {
			ShareFlowRole.BORROWER -> {
				binding.shareName.text.isValidName()
			}

			ShareFlowRole.PARTNER -> {
				// Don't allow blank here
				!binding.shareName.text.isNullOrBlank() && binding.shareName.text.split(" ").size > 1
			}

			else -> true
		}

		// Flags hold the inverse of validity (true means invalid), which is the form
		// refreshFlowState and updateButtonStates read.
		when (viewModel.userRole) {
			ShareFlowRole.BORROWER -> viewModel.editable = !validName
			ShareFlowRole.PARTNER -> viewModel.confirmed = !validName
			else -> {}
		}
		binding.shareNameError.visibility =
			if (validName) View.GONE else View.VISIBLE

		updateButtonStates()

		return validName
	}

	/**
	 * An explicit phone argument takes precedence over the field text; the result is stored as
	 * shareable for BORROWER or notified for PARTNER, again true when invalid.
	 */
	private fun validatePhone(phone: String? = null): Boolean {

		val validPhone = phone?.isValidPhoneNumber(requireContext())
			?: binding.sharePhone.text.isValidPhoneNumber(requireContext())
		when (viewModel.userRole) {
			ShareFlowRole.BORROWER -> viewModel.shareable = !validPhone
			ShareFlowRole.PARTNER -> viewModel.notified = !validPhone
			else -> {}
		}
		binding.sharePhoneError.visibility = if (validPhone) View.GONE else View.VISIBLE

		updateButtonStates()

		return validPhone
	}

	/**
	 * Stores partnerEnabled (BORROWER) or verified (PARTNER) as the inverse of validity. A valid
	 * PARTNER email also starts the can-create check and wires its result observers.
	 */
	private fun validateEmail(
		email: String? = null
	): Boolean {

		//Check if Email is valid
		val validEmail = if (email != null) email.isValidEmail() else binding.shareEmail.text.isValidEmail()
		when (viewModel.userRole) {
			ShareFlowRole.BORROWER -> viewModel.partnerEnabled = !validEmail
			ShareFlowRole.PARTNER -> viewModel.verified = !validEmail
			else -> {}
		}
		binding.shareEmailError.visibility = if (validEmail) View.GONE else View.VISIBLE

		if (validEmail && viewModel.userRole == ShareFlowRole.PARTNER) {
			viewModel.checkCanCreatePartner(email ?: binding.shareEmail.text)
			// Each observer is removed before it is added again, so repeated validation does not
			// stack duplicate observers on the view lifecycle owner.
			viewModel.checkingCanCreate.removeObservers(viewLifecycleOwner)
			viewModel.checkingCanCreate.observe(viewLifecycleOwner) {
				if (it) {
					show(binding.partnerLinkingIndicator)
				} else {
					hide(binding.partnerLinkingIndicator)
				}
			}

			viewModel.canCreateMessage.removeObservers(viewLifecycleOwner)
			viewModel.canCreateMessage.observe(viewLifecycleOwner) {
				if (!it.isNullOrBlank()) {
					binding.partnerMessage.text = it
					// The message text is compared with a known resource string to choose between
					// the highlight and default colors.
					if (it == getString(ResourceIds2.unified_share_partner_message_highlight)) {
						binding.partnerMessage.setTextColor(
							ContextCompat.getColor(
								requireContext(),
								StringIds.share_message_highlight
							)
						)
					} else {
						binding.partnerMessage.setTextColor(
							ContextCompat.getColor(
								requireContext(),
								StringIds.share_message_default
							)
						)
					}
					show(binding.partnerMessage)
				} else {
					binding.partnerMessage.text = ""
					hide(binding.partnerMessage)
				}
			}
			viewModel.canCreatePartner.removeObservers(viewLifecycleOwner)
			viewModel.canCreatePartner.observe(viewLifecycleOwner) {
				//Handle can create
				binding.partnerPrimaryButton.isEnabled = it
				updateButtonStates()
			}

			viewModel.showCanCreateWarning.removeObservers(viewLifecycleOwner)
			viewModel.showCanCreateWarning.observe(viewLifecycleOwner) {
				//Handle has error
				binding.partnerSecondaryButton.isEnabled = it
				updateButtonStates()
			}
		} else if (!validEmail && viewModel.userRole == ShareFlowRole.PARTNER) {
			hide(binding.partnerMessage)
			updateButtonStates()
		} else {
			updateButtonStates()
		}

		return validEmail
	}

	/**
	 * Builds the form used for the PARTNER role. Error views are restored from the PARTNER flags,
	 * the partner buttons replace the borrower buttons, and the fields are prefilled from
	 * partnerContact and validated.
	 */
	private fun setupBorrowerForm() {
		setupSearchInputs()

		binding.shareNameError.visibility = if (viewModel.confirmed == true) View.VISIBLE else View.GONE
		binding.sharePhoneError.visibility = if (viewModel.notified == true) View.VISIBLE else View.GONE
		binding.shareEmailError.visibility = if (viewModel.verified) View.VISIBLE else View.GONE

		binding.shareNameError.text = getString(ResourceIds2.unified_share_partner_name_error)

		hide(binding.shareIncludePartner)
		hide(binding.shareSelectedPartner.root)
		hide(binding.shareSelectedPartnerTitle)

		binding.shareRequirementsText.apply {
			show(this)
			text = getString(ResourceIds2.unified_share_partner_requirements)
		}

		hide(binding.borrowerPrimaryButton)
		hide(binding.borrowerSecondaryButton)

		binding.partnerPrimaryButton.apply {
			show(this)
			setOnClickListener {
				if (activity?.isFeatureEnabled() == true) {
					if (isFormValid()) {
						UnifiedShareFlowBottomSheet.newInstance(
							manager = activity?.supportFragmentManager
						)
					}
				} else {
					toaster.showToast(activity?.getAppKey() ?: "")
				}
			}
		}

		if (permissions.hasStoredPermission("allow_partner_cobranding")) {
			binding.partnerSecondaryButton.apply {
				show(this)
				// The preceding show is overridden here: the button stays hidden whenever
				// viewModel.loaded is true.
				visibility = if (viewModel.loaded) View.GONE else View.VISIBLE
				setOnClickListener {
					if (activity?.isFeatureEnabled() == true) {
						if (isFormValid()) {
							lifecycleScope.launch {
								// Same sheet as the primary button, opened with reshare set.
								UnifiedShareFlowBottomSheet.newInstance(
									manager = activity?.supportFragmentManager,
									reshare = true
								)
							}
						}
					} else {
						val activity = activity as UnifiedShareFlowActivity
						toaster.showToast(activity?.getAppKey() ?: "")
					}
				}
			}
		} else {
			hide(binding.partnerSecondaryButton)
		}

		// The name field is left blank only when both name parts are blank; otherwise both are
		// joined with a space.
		if (viewModel.partnerContact.firstName.isNullOrBlank() && viewModel.partnerContact.lastName.isNullOrBlank()) {
			binding.shareName.text = ""
		} else {
			binding.shareName.text =
				"${viewModel.partnerContact.firstName} ${viewModel.partnerContact.lastName}"
		}

		// Email and phone are validated only when partnerContact already has them, so empty fields
		// do not show errors on first display.
		if (!viewModel.partnerContact.email.isNullOrBlank()) {
			binding.shareEmail.text = viewModel.partnerContact.email
			validateEmail()
		} else {
			binding.shareEmail.text = ""
		}
		//Check if phone
		if (!viewModel.partnerContact.unformattedPhone.isNullOrBlank()) {
			binding.sharePhone.text =
				viewModel.partnerContact.unformattedPhone.formatPhoneDots()
			validatePhone()
		} else {
			binding.sharePhone.text = ""
		}
	}

	/**
	 * Builds the form used for the BORROWER role, restoring error views from the BORROWER flags
	 * and showing only the borrower send button.
	 */
	private fun showPartnerErrors() {
		setupSearchInputs()

		binding.sharePhoneError.visibility = if (viewModel.shareable == true) View.VISIBLE else View.GONE
		binding.shareEmailError.visibility = if (viewModel.partnerEnabled) View.VISIBLE else View.GONE
		binding.shareNameError.visibility = if (viewModel.editable == true) View.VISIBLE else View.GONE

		binding.shareNameError.text = getString(ResourceIds2.unified_share_borrower_name_error)

		hide(binding.partnerPrimaryButton)
		hide(binding.partnerSecondaryButton)

		binding.shareRequirementsText.apply {
			show(this)
			text = getString(ResourceIds2.unified_share_borrower_requirements)
		}

		binding.borrowerPrimaryButton.apply {
			show(this)
			// Initially enabled when formState already has an email or a phone; updateButtonStates
			// can change this later.
			isEnabled = !viewModel.formState.email.isNullOrBlank() || !viewModel.formState.phone.isNullOrBlank()
			text = getString(ResourceIds2.unified_share_send)
			setOnClickListener {
				if (activity?.isFeatureEnabled() == true) {
					// A partner whose LO picker is showing but has no servicer profile selected
					// gets the LO error, and sending stops there.
					if (permissions.isPartner && binding.partnerSolnoLin.root.isVisible && viewModel.servicerProfile.value == null) {
						show(binding.partnerLoError)
						return@setOnClickListener
					}
					if (isFormValid()) {
						if (permissions.isPartner) {
							val sacNote = binding.shareNote.text
							viewModel.formState.note = sacNote
						}

						// Both contact methods open the bottom sheet, a single one creates and
						// shares directly, and neither does nothing.
						if (viewModel.formState.hasPhoneAndEmail()) {
							UnifiedShareFlowBottomSheet.newInstance(
								manager = activity?.supportFragmentManager
							)
						} else if (viewModel.formState.hasEmailOnly()) {
							viewModel.createAndShareApp()
						} else if (viewModel.formState.hasPhoneOnly()) {
							viewModel.createAndShareApp()
						}
					}
				} else {
					toaster.showToast(activity?.getAppKey() ?: "")
				}
			}
		}

		hide(binding.borrowerSecondaryButton)

		// Set fields if form state has them
		val firstName = viewModel.formState.firstName ?: ""
		val lastName = viewModel.formState.lastName ?: ""

		// The names default to empty strings, so this only checks blankness; validation runs only
		// when a name is present.
		if (firstName.isNullOrBlank() && lastName.isNullOrBlank()) {
			binding.shareName.text = ""
		} else {
			binding.shareName.text = "$firstName $lastName"
			validateName()
		}

		//Check if sacid/email exists
		if (!viewModel.formState.email.isNullOrBlank()) {
			binding.shareEmail.text = viewModel.formState.email
			validateEmail()
		} else {
			binding.shareEmail.text = ""
		}
		//Check if phone
		if (!viewModel.formState.phone.isNullOrBlank()) {
			binding.sharePhone.text = viewModel.formState.phone.formatPhoneDots()
			validatePhone()
		} else {
			binding.sharePhone.text = ""
		}

		// Cobranding stuff
		if (permissions.hasPermission("allow_partner_cobranding")) {
			val enabled = (permissions.isTeamMember && viewModel.servicerProfile.value?.visible == true)
				|| (permissions.isServicer && permissions.hasPermission("partners_enabled"))
			// An existing contact with cobranding enabled loads its sharing content and shows the
			// selected-partner card. A partner without cobranding only loads the content.
			// Otherwise the include-partner entry follows the enabled flag.
			if (viewModel.contact != null && enabled) {
				viewModel.loadSharingContentForContact(viewModel.contact!!.contactId.guid, viewModel.contact!!.contactId.contactType.key)

				show(binding.shareSelectedPartnerTitle)
				show(binding.shareSelectedPartner.root)
				binding.shareSelectedPartner.partnerName.text = viewModel.contact?.displayName

				binding.shareSelectedPartner.partnerAvatar.setUserInfoState(
					viewModel.contact?.profileImgUrl ?: "",
					(viewModel.contact?.firstName ?: "") to viewModel.contact?.lastName.orEmpty()
				)
				binding.shareSelectedPartner.root.setOnClickListener {
					binding.shareSelectedPartner.root.findNavController().navigate(
						R.id.action_mainFragment_to_selectContactFragment,
						UnifiedShareFlowSelectContactFragment.newArguments(ContactSource.PARTNERS)
					)
				}

				binding.shareSelectedPartner.partnerRemove.setOnClickListener {
					clearSelectedPartner()
				}

			} else if (viewModel.contact != null && permissions.isPartner) {
				viewModel.loadSharingContentForContact(viewModel.contact!!.contactId.guid, viewModel.contact!!.contactId.contactType.key)

			} else {
				binding.shareIncludePartner.visibility = if (enabled) View.VISIBLE else View.GONE
			}

			// Picking a partner goes through the shared contact-selection destination with the
			// PARTNERS source.
			binding.shareIncludePartner.setOnClickListener {
				binding.shareIncludePartner.findNavController().navigate(
					R.id.action_mainFragment_to_selectContactFragment,
					UnifiedShareFlowSelectContactFragment.newArguments(ContactSource.PARTNERS)
				)
			}

		} else {
			hide(binding.shareSelectedPartnerTitle)
			hide(binding.shareSelectedPartner.root)
			hide(binding.shareIncludePartner)
		}
	}

	/**
	 * Each watcher writes input into the model for the current role, revalidates only while that
	 * field's error is showing, and searches only while the field has focus and is not blank.
	 */
	private fun setupSearchInputs() {
		//NAME INPUT
		with(binding.shareName) {
			show(this) // Show
			hint = context.getString(ResourceIds2.unified_share_name_hint)
			inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
			textWatcher = object : TextWatcher {

				override fun beforeTextChanged(arg: CharSequence, p1: Int, p2: Int, p3: Int) {
				}

				override fun onTextChanged(arg: CharSequence, p1: Int, p2: Int, p3: Int) {
					// The last space-separated piece becomes the last name and the rest the first
					// name: "Mary Ann Lee" gives "Mary Ann" and "Lee", while "Lee" gives "" and
					// "Lee".
					val names = arg.toString().split(" ")

					when (viewModel.userRole) {
						ShareFlowRole.BORROWER -> {
							viewModel.formState.firstName = names.dropLast(1).joinToString(" ").trim()
							viewModel.formState.lastName = names.last().trim()
							if (binding.shareNameError.isVisible) validateName()
						}

						ShareFlowRole.PARTNER -> {
							viewModel.partnerContact.firstName =
								names.dropLast(1).joinToString(" ").trim()
							viewModel.partnerContact.lastName = names.last().trim()
							// In the PARTNER role this does not revalidate; it hides a visible
							// error once the field is cleared and keeps it visible otherwise.
							if (binding.shareNameError.isVisible) binding.shareNameError.visibility =
								if (arg.isNullOrBlank()) View.GONE else View.VISIBLE
						}
						else -> {}
					}

					// Text set without focus, such as prefilled values, closes the popup instead
					// of searching.
					if (hasFocus() && !arg.isNullOrBlank()) {
						viewModel.searchField = NAME
						viewModel.search(arg.toString())
					} else {
						dismissPopup()
					}
				}

				override fun afterTextChanged(arg: Editable) {
				}
			}

			// Focus changes refresh the buttons, validate a non-blank name, and search again when
			// focus is gained.
			onFocusChange {
				updateButtonStates()
				if (!binding.shareName.text.isNullOrBlank()) {
					validateName()
					if (hasFocus()) {
						viewModel.searchField = NAME
						viewModel.search(binding.shareName.text)
					}
				}
			}
		}

		//PHONE INPUT
		with(binding.sharePhone) {
			show(this) // Show
			hint = context.getString(ResourceIds2.unified_share_phone_hint)
			inputType = InputType.TYPE_CLASS_PHONE
			textWatcher = object : TextWatcher {
				override fun beforeTextChanged(arg: CharSequence, p1: Int, p2: Int, p3: Int) {}
				override fun onTextChanged(arg: CharSequence, p1: Int, p2: Int, p3: Int) {
					// The phone is stored and searched in its digit-only form, while the field
					// keeps whatever formatting was typed.
					val unformattedPhone = arg.toString().digitsOnly()
					when (viewModel.userRole) {
						ShareFlowRole.BORROWER -> viewModel.formState.phone = unformattedPhone
						ShareFlowRole.PARTNER -> viewModel.partnerContact.unformattedPhone =
							unformattedPhone
						else -> {}
					}

					if (binding.sharePhoneError.isVisible) {
						validatePhone()
					}

					if (hasFocus() && !arg.isNullOrBlank()) {
						viewModel.searchField = PHONE
						viewModel.search(unformattedPhone)
						// While the error is visible, the phone is validated again against the raw
						// typed text.
						if (binding.sharePhoneError.isVisible) validatePhone(arg.toString())
					} else {
						dismissPopup()
					}
				}

				override fun afterTextChanged(arg: Editable) {}
			}

			// A blank phone counts as not invalid and hides its error; a filled one is reformatted
			// with dots and validated.
			onFocusChange {
				if (binding.sharePhone.text.isNullOrBlank()) {
					when (viewModel.userRole) {
						ShareFlowRole.BORROWER -> viewModel.shareable = false
						ShareFlowRole.PARTNER -> viewModel.notified = false
						else -> {}
					}

					hide(binding.sharePhoneError)
					updateButtonStates()
				} else {
					binding.sharePhone.apply { text = text.formatPhoneDots() }
					validatePhone()
					if (hasFocus()) {
						viewModel.searchField = PHONE
						viewModel.search(binding.sharePhone.text)
					}
				}
			}
		}

		//EMAIL INPUT
		with(binding.shareEmail) {
			show(this) //Show
			hint = context.getString(ResourceIds2.unified_share_email_hint)
			inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
			textWatcher = object : TextWatcher {

				override fun beforeTextChanged(arg: CharSequence, p1: Int, p2: Int, p3: Int) {
				}

				override fun onTextChanged(arg: CharSequence, p1: Int, p2: Int, p3: Int) {
					when (viewModel.userRole) {
						ShareFlowRole.BORROWER -> viewModel.formState.email = arg.toString()
						ShareFlowRole.PARTNER -> viewModel.partnerContact.email = arg.toString()
						else -> {}
					}
					if (binding.shareEmailError.isVisible) {
						validateEmail()
					}

					if (hasFocus() && !arg.isNullOrBlank()) {
						viewModel.searchField = EMAIL
						viewModel.search(arg.toString())
						// As with phone, the email is validated again against the raw text while
						// its error is showing.
						if (binding.shareEmailError.isVisible) validateEmail(arg.toString())
					} else {
						dismissPopup()
					}
				}

				override fun afterTextChanged(arg: Editable) {
				}
			}

			onFocusChange {
				if (binding.shareEmail.text.isNullOrBlank()) {
					when (viewModel.userRole) {
						ShareFlowRole.BORROWER -> viewModel.partnerEnabled = false
						ShareFlowRole.PARTNER -> viewModel.verified = false
						else -> {}
					}

					hide(binding.shareEmailError)
					updateButtonStates()
				} else {
					validateEmail()
					if (hasFocus()) {
						viewModel.searchField = EMAIL
						viewModel.search(binding.shareEmail.text)
					}
				}
			}
		}

		// SAC NOTE INPUT
		if (permissions.isPartner) {
			with(binding.shareNote) {
				hint = context.getString(ResourceIds2.unified_share_note_hint)
				show(this) // Show
				show(binding.shareNoteLabel)
			}
		} else {
			hide(binding.shareNote)
			hide(binding.shareNoteLabel)
		}
	}

	private fun updateButtonStates() {
		when (viewModel.userRole) {
			ShareFlowRole.PARTNER -> {
				// Every PARTNER invalid flag must be false, and partnerContact plus all three
				// fields must be filled with a valid phone, before the requirements text is
				// hidden.
				val shouldShowButtons =
					!viewModel.confirmed
							&& !viewModel.verified
							&& !viewModel.notified
							&& !viewModel.partnerContact.email.isNullOrBlank()
							&& viewModel.partnerContact.unformattedPhone.isValidPhoneNumber(requireContext())
							&& !viewModel.partnerContact.displayName.isNullOrBlank()
							&& !binding.shareName.text.isNullOrBlank()
							&& !binding.sharePhone.text.isNullOrBlank()
							&& !binding.shareEmail.text.isNullOrBlank()

				if (shouldShowButtons) {
					hide(binding.shareRequirementsText)
					// Even then each button is enabled only by its can-create LiveData value, and
					// a null value counts as false.
					binding.partnerSecondaryButton.isEnabled = if (viewModel.showCanCreateWarning.value == true) true else false
					binding.partnerPrimaryButton.isEnabled = if (viewModel.canCreatePartner.value == true) true else false
				} else {
					show(binding.shareRequirementsText)
					binding.partnerSecondaryButton.isEnabled = false
					binding.partnerPrimaryButton.isEnabled = false
				}
			}

			ShareFlowRole.BORROWER -> {
				// BORROWER buttons are enabled when no invalid flags are set and at least one of
				// phone or email is present.
				val shouldShowButtons =
					(!viewModel.partnerEnabled && !viewModel.shareable && !viewModel.editable)
						&& (!binding.sharePhone.text.isNullOrBlank()
						|| !binding.shareEmail.text.isNullOrBlank())

				// Example: a name flagged invalid with a valid email hides the requirements text
				// but keeps both buttons disabled.
				val shouldShowButtonsLessInvestor =
					(viewModel.editable && !viewModel.shareable && !viewModel.partnerEnabled)
						&& (!binding.sharePhone.text.isNullOrBlank()
						|| !binding.shareEmail.text.isNullOrBlank())

				if (shouldShowButtons) {
					hide(binding.shareRequirementsText)
					binding.borrowerPrimaryButton.isEnabled = true
					binding.borrowerSecondaryButton.isEnabled = true
				} else if (shouldShowButtonsLessInvestor) {
					hide(binding.shareRequirementsText)
					binding.borrowerPrimaryButton.isEnabled = false
					binding.borrowerSecondaryButton.isEnabled = false
				} else {
					show(binding.shareRequirementsText)
					binding.borrowerPrimaryButton.isEnabled = false
					binding.borrowerSecondaryButton.isEnabled = false
				}
			}
			else -> {}
		}
	}

	/**
	 * Empty results close the popup. Otherwise each result becomes a row whose primary text
	 * depends on searchField, and clicking the row or its primary text closes the popup and fills
	 * the fields.
	 */
	private fun populateDropdown(
		results: List<ShareSearchResult>,
		fieldSelected: SNUISearchDropdown,
	) {
		if (results.isNotEmpty()) {
			fieldSelected.showPopup()
			val searchItems = results.map { item ->
				val searchItemView = SearchResultItemBinding.inflate(inflater, fieldSelected, false)

				// Determine what the primary and secondary strings should be
				when (viewModel.searchField) {
					NAME -> {
						// User searched by Name, so show the full name as the main result
						// and contact details as secondary
						searchItemView.searchItemPrimary.setHtmlText(
							item.fullName.highlightMatch(viewModel.lastQuery)
						)
						// On click of this name, we will autofill all the other fields
						searchItemView.searchItemPrimary.setOnClickListener {
							fieldSelected.dismissPopup()
							showSearchResults(item)
						}
						searchItemView.searchItemSecondary.apply {
							// With neither email nor phone the secondary line is hidden and empty;
							// with one, that value is shown; with both, the first email and first
							// phone are joined by ", ".
							val secondaryText = if (item.email.isEmpty() && item.phoneNumber.isEmpty()) {
								hide(this)
								""
							} else if (item.email.isEmpty() && item.phoneNumber.isNotEmpty()) {
								item.phoneNumber.firstOrNull()?.second.formatPhoneDots()
							} else if (item.phoneNumber.isEmpty() && item.email.isNotEmpty()) {
								item.email.firstOrNull()?.second
							} else {
								item.email.firstOrNull()?.second + ", " + item.phoneNumber.firstOrNull()?.second.formatPhoneDots()
							}

							text = secondaryText
						}
					}

					EMAIL -> {
						// User searched by Email, so show that contact's email as the main result
						// and the name as secondary
						val mainPrimaryText =
							item.email.firstOrNull { it.second?.contains(viewModel.lastQuery) == true }?.second
						searchItemView.searchItemPrimary.setHtmlText(
							mainPrimaryText.highlightMatch(viewModel.lastQuery)
						)

						// On click of this email, we will autofill all the other fields
						searchItemView.searchItemPrimary.setOnClickListener {
							fieldSelected.dismissPopup()
							showSearchResults(item, viewModel.lastQuery)
						}
						searchItemView.searchItemSecondary.text = item.fullName
					}

					PHONE -> {
						// User searched by Phone Number, so show that phone number as the main result
						// and the name as secondary
						val mainPrimaryText =
							item.phoneNumber.firstOrNull { it.second?.contains(viewModel.lastQuery) == true }?.second

						searchItemView.searchItemPrimary.setHtmlText(
							mainPrimaryText.highlightMatch(viewModel.lastQuery)
						)

						// On click of this phone, we will autofill all the other fields
						searchItemView.searchItemPrimary.setOnClickListener {
							fieldSelected.dismissPopup()
							showSearchResults(item, viewModel.lastQuery)
						}

						searchItemView.searchItemSecondary.text = item.fullName
					}
					else -> {}
				}

				searchItemView.root.setOnClickListener {
					fieldSelected.dismissPopup()
					showSearchResults(item, viewModel.lastQuery)
				}

				// The avatar initials come from the first word of fullName and from lastName.
				val firstName = (item.fullName?.split(" ")?.firstOrNull() ?: "")
				val lastName = (item.lastName ?: "")

				searchItemView.searchItemAvatar.setUserInfoState(
					item.img ?: "",
					firstName to lastName
				)

				return@map searchItemView.root
			}

			fieldSelected.setItems(searchItems)
		} else {
			fieldSelected.dismissPopup()
		}
	}

	/**
	 * Hides the keyboard and clears focus on the searched field. A result with more than one email
	 * or phone is stored as selectedResult and opens the chooser, which for email and phone
	 * searches receives the searched value. Otherwise the searched field is filled and the other
	 * fields only if they are blank.
	 */
	private fun showSearchResults(result: ShareSearchResult, searchString: String = "") {
		hideKeyboard()
		when (viewModel.searchField) {
			NAME -> {
				binding.shareName.clearFocus()
				// Example: a result with 2 emails and 1 phone navigates to the chooser instead of
				// filling the fields.
				if (result.email.size > 1 || result.phoneNumber.size > 1) {
					viewModel.selectedResult = result
					val directions = UnifiedShareFlowMainDirections.create()
					binding.shareFlowTitle.findNavController().navigate(directions)
				} else {
					binding.shareName.text = result.fullName ?: ""
					if (binding.shareEmail.text.isNullOrBlank()) {
						val email = result.email.firstOrNull()?.second ?: ""
						binding.shareEmail.text = email
					}
					if (binding.sharePhone.text.isNullOrBlank()) {
						val phone = result.phoneNumber.firstOrNull()?.second ?: ""
						binding.sharePhone.text = phone
					}
				}
			}

			EMAIL -> {
				binding.shareEmail.clearFocus()
				if (result.email.size > 1 || result.phoneNumber.size > 1) {
					viewModel.selectedResult = result
					val directions = UnifiedShareFlowMainDirections.create(
						showCurrentEmail = false,
						selectedEmail = searchString,
					)
					binding.shareFlowTitle.findNavController().navigate(directions)
				} else {
					binding.shareEmail.clearFocus()
					val email = result.email.firstOrNull()?.second ?: ""
					binding.shareEmail.text = email
					if (binding.shareName.text.isNullOrBlank()) {
						binding.shareName.text = result.fullName ?: ""
					}
					if (binding.sharePhone.text.isNullOrBlank()) {
						val phone = result.phoneNumber.firstOrNull()?.second ?: ""
						binding.sharePhone.text = phone
					}
				}
			}

			PHONE -> {
				binding.sharePhone.clearFocus()
				if (result.email.size > 1 || result.phoneNumber.size > 1) {
					viewModel.selectedResult = result
					val directions = UnifiedShareFlowMainDirections.create(
						showCurrentPhone = false,
						selectedPhone = searchString,
					)
					binding.shareFlowTitle.findNavController().navigate(directions)
				} else {
					binding.sharePhone.clearFocus()
					val phone = result.phoneNumber.firstOrNull()?.second ?: ""
					binding.sharePhone.text = phone
					if (binding.shareEmail.text.isNullOrBlank()) {
						val email = result.email.firstOrNull()?.second ?: ""
						binding.shareEmail.text = email
					}
					if (binding.shareName.text.isNullOrBlank()) {
						binding.shareName.text = result.fullName ?: ""
					}
				}
			}

			else -> {}
		}

		// Called for its side effects, which refresh each field's error and the role flags; the
		// returned value is ignored.
		isFormValid()

		// The PARTNER button state also depends on partnerContact values, so it is recomputed
		// after the fields are filled.
		if (viewModel.userRole == ShareFlowRole.PARTNER) {
			updateButtonStates()
		}
	}

}
