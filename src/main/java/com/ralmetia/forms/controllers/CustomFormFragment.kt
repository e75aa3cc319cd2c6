/*
 * Builds one page of a loan form as a vertical list of input views, one per field, and registers a
 * validator for that page. The page number is stored in the fragment arguments by newInstance, and
 * the form comes from the view model shared across the activity. After the view is created, each
 * non-null form emission rebuilds the page through showForm and buildFields, but only when the
 * host is one of two known activity types. Each field adds an optional HTML block, a widget chosen
 * by its type string, a label for some types, and a spacer. Text fields write back to the form
 * when they lose focus and reload when loadingState reports true. A counter observer moves focus
 * and the keyboard when the counter equals this page's index.
 */
package com.ralmetia.forms.controllers

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.forms.views.CountyView
import com.ralmetia.forms.views.CustomFormTextField
import com.ralmetia.forms.views.MultiSelectDialog
import com.ralmetia.forms.views.SingleSelectTextView
import com.ralmetia.pricing.controllers.OBActivity
import bindings.GlobalActionDefinitions
import app.ui.binding.ScrollFormBinding
import app.ui.binding.SpinnerFormBinding
import app.ui.binding.TextInputFormBinding
import app.common.theme.StringIds
import app.loan3.CountyLimitRepository
import app.dates.DateFormatter
import app.di.ScreenVisitor
import app.form.AppViewModel
import app.form.CustomFormField
import app.form.FormFieldValidator
import app.form.LoanForm
import app.dropdown.DropdownAdapter
import app.dropdown.ValidatorRegistry
import app.config.keys.StringPreference
import resources.ArrayIds
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import resources.StyleIds
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.SessionPrefs
import app.util.dpToPx
import app.util.hideKeyboardOnTouch
import app.util.lazyColor
import app.util.lazyDrawable
import app.util.ViewExtensions.showKeyboard
import javax.inject.Inject

class CustomFormFragment : SNFragment() {
    /**
     * Set in onViewCreated; as a lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScrollFormBinding
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var stringStore: SessionPrefs
    @Inject lateinit var countyDatabase: CountyLimitRepository
    @Inject lateinit var validationManager: ValidatorRegistry
    @Inject lateinit var customResources: CustomStringsStore

    /**
     * Lazy, so the arguments are read on first access. Both a missing Bundle and a missing key
     * give page 0.
     */
    private val pageIndex by lazy { readPageArgument() }
    /**
     * Activity-scoped, so every page fragment in the activity shares one form, counter and
     * loadingState.
     */
    private val viewModel by activityViewModels<AppViewModel>()

    /**
     * Colors and the drawable are delegated properties, used only while views are being built or
     * toggled.
     */
    private val backgroundColor by lazyColor(StringIds.background_color)
    private val accentColor by lazyColor(StringIds.accent_color)
    private val selectionBackground by lazyDrawable(IconIds.selection_background)
    private val textColor by lazyColor(StringIds.text_color)
    private val hintColor by lazyColor(StringIds.hint_color)
    private val labelColor by lazyColor(StringIds.label_color)

    companion object Factory {
        // Stores the page under "page", the key readPageArgument reads. Putting it in arguments
        // rather than a field lets the fragment framework restore it when the fragment is
        // recreated.
        fun newInstance(page: Int): CustomFormFragment {
            val instance = CustomFormFragment()
            val bundle = Bundle()
            bundle.putInt("page", page)
            instance.arguments = bundle
            return instance
        }
    }

    override fun injectComponent(component: ScreenVisitor) {
        // Hands this fragment to the component so the @Inject fields are assigned.
        component.visit(this@CustomFormFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Drops children of the container that are still animating out, so they do not overlap the
        // new page.
        container?.clearDisappearingChildren()
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(LayoutIds.fragment_custom_form, container, false) as ViewGroup
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the validator that buildFields registered under the same pageIndex.
        validationManager.remove(pageIndex)
    }

    private fun readPageArgument() : Int {
        return arguments?.getInt("page", 0) ?: 0
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding = ScrollFormBinding.bind(v)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Every emission reaches showForm and rebuilds the page.
        viewModel.observeForm(viewLifecycleOwner, this@CustomFormFragment::showForm)
    }

    /**
     * Null forms are ignored. Each host type is checked on its own, and its back-navigation flag
     * becomes shouldSelectDefaultSpinnerOption. With any other host, nothing is built.
     */
    private fun showForm(form: LoanForm?) {
        if (form == null) return

        val activity = activity
        if (activity is AbstractCustomFormActivity) {
            val root = view
            if (root is ViewGroup) {
                buildFields(form, root, activity, activity.isBackEnabled)
            }
        }
        if (activity is OBActivity) {
            val fragment = activity.getCustomFormFragment()
            if (fragment != null) {
                val root = view
                if (root is ViewGroup) {
                    buildFields(form, root, activity, fragment.isBackNavigationEnabled)
                }
            }
        }
    }

    /**
     * Clears and refills leftContainer, fills the instructions footer, registers the page
     * validator and returns root unchanged. shouldSelectDefaultSpinnerOption only decides whether
     * state spinners fall back to a saved state.
     */
    private fun buildFields(form: LoanForm, root: ViewGroup, activity: Context, shouldSelectDefaultSpinnerOption: Boolean): View {
        // drop focus and keyboard once the current page matches this one
        if (!form.hasSpecialType(viewModel.otherCounterOrZero, pageIndex)) {
            // The counter observer is added only when the page is not of the special type at the
            // current otherCounterOrZero.
            viewModel.observeCounter(this) { clearFocusOnCounterChange(root, it) }
        }

        // add each field to the layout
        val page = form.getPage(viewModel.otherCounterOrZero, pageIndex)
        // Filled as each widget is built and captured by the validator registered at the end.
        val validators = ArrayList<FormFieldValidator>()

        val instructions = page.instructions
        if (!instructions.isBlank()) {
            binding.footer.instructions.text = instructions
            binding.footer.instructions.visibility = View.VISIBLE
            binding.footer.instructions.textSize = 22f
            binding.footer.instructions.setTextColor(textColor)
        } else {
            // GONE rather than INVISIBLE, so blank instructions take no space.
            binding.footer.instructions.visibility = View.GONE
        }

        val parent = binding.leftContainer
        // Cleared first, so a rebuild after another form emission does not append a second copy of
        // every field.
        parent.removeAllViews()
        // Removes the loadingState observers from the previous build, so they no longer write into
        // views that were just removed.
        viewModel.loadingState.removeObservers(viewLifecycleOwner)

        page.fields.forEachIndexed { pos, key ->
            val field = form.findField(key) ?: return@forEachIndexed
            val type = field.type

            // A label is made for every field but is added only for state, single_choice,
            // multi_choice, agreement and county. Boolean fields carry the title in their hint
            // instead.
            val labelText = TextView(getActivity())
            labelText.setTypeface(Typeface.SANS_SERIF)
            labelText.setTextSize(14f)
            labelText.setTextColor(labelColor)

            val labelLayoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            labelText.layoutParams = labelLayoutParams
            labelText.text = field.title

            // Any non-blank HTML text goes above the widget, for every type including info.
            createHtmlBlock(field.text)?.let {
                parent.addView(it)
            }

            val factory = LayoutInflater.from(getActivity())

            // Unrecognized type strings fall through to a plain text field.
            when (type) {
                "info" -> {
                    // shown only through its HTML text above
                }
                "state" -> {
                    val view = inflateLayout(factory)
                    val stateField = SpinnerFormBinding.bind(view)
                    val spinner = stateField.spinner
                    spinner.setEnabled(field.editable)
                    // allowAllStates uses the fixed states array right away. Otherwise the spinner
                    // gets no adapter until countyDatabase delivers the state codes.
                    if (field.allowAllStates) {
                        val stateTitles = resources.getStringArray(ArrayIds.states)
                        val adapter = DropdownAdapter(activity, stateTitles.toList(), null, field.required)
                        spinner.adapter = adapter
                        selectDefaultState(adapter, spinner, field.key, shouldSelectDefaultSpinnerOption)
                    } else {
                        val stateObservable = countyDatabase.stateCodes
                        // The subscription fills the spinner later, and any error goes to
                        // onLoadError.
                        track(stateObservable.subscribe({
                            setupStateSpinner(activity, field, spinner, shouldSelectDefaultSpinnerOption, it)
                        }) { onLoadError(it) })
                    }

                    parent.addView(labelText)
                    parent.addView(view)
                    // The validator is created immediately, even when the adapter arrives later.
                    validators.add(FormFieldValidator.SpinnerValidator(field, view))
                }
                "single_choice" -> {
                    val choiceView = SingleSelectTextView(activity)
                    choiceView.bindDefinition(field, form)

                    parent.addView(labelText)
                    parent.addView(choiceView)
                    validators.add(FormFieldValidator.SingleSelectValidator(field, choiceView))
                }
                "multi_choice" -> {
                    val view = factory.inflate(LayoutIds.custom_form_multi_choice, null, false)
                    val choiceTextField = TextInputFormBinding.bind(view)
                    val selectedValues = form.getMultiValues(field.key)
                    choiceTextField.multiSelectView.selected = selectedValues
                    // The "other" input is visible only when otherChoiceSelected is set and the
                    // saved values contain showTextInput. For example, showTextInput "Other" with
                    // saved values ["A","Other"] shows it. A null showTextInput makes the hint use
                    // the generic "other" string.
                    if (field.otherChoiceSelected) {
                        choiceTextField.textInput.setText(form.getString(field.otherKey))
                        choiceTextField.textInputLayout.hint = getString(ResourceIds2.other_choice_hint, field.showTextInput ?: getString(ResourceIds2.other))
                        choiceTextField.textInputLayout.visibility = if (selectedValues.indexOf(field.showTextInput) != -1) View.VISIBLE else View.GONE
                    }
                    choiceTextField.multiSelectView.setEnabled(field.editable)
                    choiceTextField.multiSelectView.setOnClickListener {
                        onChoiceClicked(field, choiceTextField, it)
                    }

                    parent.addView(labelText)
                    parent.addView(view)
                    validators.add(FormFieldValidator.MultiSelectValidator(field, view))
                }
                "boolean" -> {
                    // For title "Veteran", the hints are "Veteran (Yes)" and "Veteran (No)". A
                    // blank title gives just "Yes" and "No".
                    val trueString = if (field.title.isBlank()) getString(ResourceIds2.yes) else "${field.title} (${getString(ResourceIds2.yes)})"
                    val falseString = if (field.title.isBlank()) getString(ResourceIds2.no) else "${field.title} (${getString(ResourceIds2.no)})"
                    val currentValue = form.getBoolean(field.key)
                    val switchView = SwitchCompat(activity)
                    switchView.setEnabled(field.editable)
                    switchView.setChecked(currentValue)
                    switchView.setHint(if (currentValue) trueString else falseString)
                    // Keeps the hint in step with the switch, since the hint is the only visible
                    // text.
                    switchView.setOnCheckedChangeListener { buttonView, isChecked -> onBooleanToggled(switchView, trueString, falseString, buttonView, isChecked) }

                    parent.addView(switchView)
                    validators.add(FormFieldValidator.SwitchValidator(field, switchView))
                }
                "agreement" -> {
                    val defaultValue = form.getBoolean(field.key)
                    val switchCompat = SwitchCompat(activity)
                    switchCompat.elevation = 5f
                    // Passes string resource ids, so TextView resolves them.
                    switchCompat.setHint(if (defaultValue) { ResourceIds2.agreement_accepted } else { ResourceIds2.agreement_declined })
                    switchCompat.setChecked(defaultValue)
                    switchCompat.setOnCheckedChangeListener { buttonView, isChecked -> onAgreementToggled(switchCompat, buttonView, isChecked) }
                    switchCompat.setPadding(0, 10, 0, 0)
                    switchCompat.setEnabled(field.editable)
                    validators.add(FormFieldValidator.SwitchValidator(field, switchCompat))
                    parent.addView(labelText)
                    parent.addView(switchCompat)
                }
                "county" -> {
                    // The wrapper carries the click listener and the selection background, so a
                    // tap anywhere inside it opens the county dialog.
                    val choiceView = LinearLayout(getActivity())
                    styleChoiceLayout(choiceView)
                    val countyValue = form.getString(field.key)
                    val stateCode = form.getString(field.stateKey)
                    // The state value is read from field.stateKey once, at build time.
                    val countyView = CountyView(requireActivity(), countyValue, stateCode)
                    countyView.setTextAppearance(StyleIds.county_text_appearance)
                    countyView.textSize = 20f
                    countyView.setEnabled(field.editable)
                    countyView.setLayoutParams(LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    countyView.setTextColor(accentColor)
                    choiceView.setOnClickListener {
                        onCountyClicked(countyView, it)
                    }
                    choiceView.addView(countyView)

                    parent.addView(labelText)
                    parent.addView(choiceView)
                    validators.add(FormFieldValidator.CountyValidator(field, countyView))
                }
                "verification_of_assets" -> {
                    // An empty value is set to the manual preview string. The primary button
                    // switches it to the automatic one.
                    if (form.getString(field.key).isEmpty()) {
                        form.putValue(field.key, customResources.getString("voa_1003_preview_manual"))
                    }
                    val actionLayout = factory.inflate(LayoutIds.custom_form_verification_of_assets, null, false)
                    val actionDefinitions = GlobalActionDefinitions.bind(actionLayout)
                    actionDefinitions.header.setText(field.headerText)
                    actionDefinitions.footer.text = field.footerText
                    actionDefinitions.primaryButton.setText(field.primaryButtonLabel)
                    actionDefinitions.secondaryButton.setText(field.secondaryButtonLabel)
                    actionDefinitions.primaryButton.setOnClickListener {
                        onPreviewAutomaticClicked(form, field, it)
                    }
                    actionDefinitions.secondaryButton.setOnClickListener {
                        onActionClicked(it)
                    }
                    // This type and info add no validator, so validateAll never checks them.
                    parent.addView(actionLayout)
                }
                else -> {
                    val view = CustomFormTextField(activity, form.formatFieldValue(field), field)
                    validators.add(FormFieldValidator.TextFieldValidator(field, view))
                    // The value is saved only when focus leaves the field, not on every keystroke.
                    view.editText?.onFocusChangeListener = View.OnFocusChangeListener { viewRef, hasFocus ->
                        onFieldFocusChanged(field, view, viewRef, hasFocus)
                    }
                    parent.addView(view)
                    // Refreshes the text and error whenever loadingState emits true.
                    viewModel.loadingState.observe(viewLifecycleOwner) {
                        applyFieldValue(field, view, it)
                    }
                    // pos counts every key in page.fields, including keys not found in the form.
                    // If the first key is missing, no field asks for focus.
                    if (pos == 0 && LoanForm.PARSER.fieldTypes.contains(field.type)) {
                        viewModel.observeCounter(this@CustomFormFragment) {
                            requestFieldFocus(view, it)
                        }
                    }
                }
            }

            // Spacer after each built field; minimumHeight is in pixels.
            val span = View(activity)
            span.minimumHeight = 75
            parent.addView(span)
        }

        root.hideKeyboardOnTouch()

        // The lambda reads viewModel.form when validation runs, not when it is registered.
        validationManager.add(pageIndex) {
            validateAll(validators)
        }

        return root
    }

    // text shown in a plain text field for the stored value of the field
    private fun LoanForm.formatFieldValue(def: CustomFormField): String {
        // -1 and -1.0 count as "no value" and display as an empty string. Currency and percentage
        // share moneyFormat, and dates go through normalizeDate.
        return when (def.type) {
            "percentage", "currency" -> {
                val amount = getDouble(def.key)
                if (amount != -1.0) CustomFormTextField.moneyFormat.format(amount).toString() else ""
            }
            "date" -> DateFormatter.normalizeDate(getString(def.key))
            "integer" -> {
                val value = getInt(def.key)
                if (value != -1) value.toString() else ""
            }
            else -> getString(def.key)
        }
    }

    private fun onCountyClicked(countyView: CountyView, viewRef: View) {
        countyView.showCountyDialog()
    }

    private fun styleChoiceLayout(choiceView: LinearLayout) {
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        layoutParams.gravity = Gravity.TOP
        choiceView.layoutParams = layoutParams
        choiceView.orientation = LinearLayout.VERTICAL
        choiceView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        choiceView.background = selectionBackground
        // Padding of 20, 10, 40 and 10 dp, converted to pixels for the current density.
        choiceView.setPadding(dpToPx(20f, resources), dpToPx(10f, resources), dpToPx(40f, resources), dpToPx(10f, resources))
    }

    private fun onBooleanToggled(switchCompat: SwitchCompat, trueString: String, falseString: String, buttonView: CompoundButton, isChecked: Boolean) {
        switchCompat.setHintTextColor(textColor)
        switchCompat.hint = if (isChecked) { trueString } else { falseString }
    }

    /**
     * Runs from the state-code subscription once the codes arrive.
     */
    private fun setupStateSpinner(activity: Context, field: CustomFormField, stateField: Spinner, shouldSelectDefaultSpinnerOption: Boolean, stateTitles: List<String>) {
        val adapter = DropdownAdapter(activity, stateTitles, null, field.required)
        stateField.adapter = adapter
        selectDefaultState(adapter, stateField, field.key, shouldSelectDefaultSpinnerOption)
    }

    /**
     * Does nothing if the view model has no form. With the flag false and a stored value not in
     * the list, the selection is left unchanged.
     */
    private fun selectDefaultState(adapter: DropdownAdapter, stateField: Spinner, key: String, shouldSelectDefaultSpinnerOption: Boolean) {
        val form = viewModel.form
        if (form != null) {
            // if this field has data grab it and make it look active
            var position = adapter.findPosition(form.getString(key))

            // the stored value is not in the list
            if (position == -1 && shouldSelectDefaultSpinnerOption) {
                // fall back to the saved state, or the loan officer's default state
                var state = prefs.getString(StringPreference.STATE)
                // For example, with no stored value, a blank STATE and DEFAULT_LO_STATE "CA",
                // STATE becomes "CA" and the spinner selects CA if the list holds it.
                if (state.isNullOrBlank()) {
                    state = prefs.getString(StringPreference.DEFAULT_LO_STATE) ?: ""
                    // Written back so later pages find STATE set. The value is an empty string
                    // when no default exists.
                    prefs.putString(StringPreference.STATE, state)
                }
                position = adapter.findPosition(state)
                if (position != -1) {
                    stateField.setSelection(position)
                }
            } else if (position != -1) {
                stateField.setSelection(position)
            }
        }
    }

    private fun onAgreementToggled(switchCompat: SwitchCompat, buttonView: CompoundButton, isChecked: Boolean) {
        switchCompat.setHintTextColor(textColor)
        switchCompat.setHint(if (isChecked) { ResourceIds2.agreement_accepted } else { ResourceIds2.agreement_declined })
    }

    private fun onLoadError(throwable: Throwable) {
        // Logs only; the spinner stays without an adapter.
        throwable.printStackTrace()
        logUtils.logError(throwable)
    }

    private fun inflateLayout(factory: LayoutInflater): View {
        return factory.inflate(LayoutIds.custom_form_spinner, null, false)
    }

    /**
     * Returns null for null or blank content. The 1 dp padding shows backgroundColor as a thin
     * border around the WebView, whose own background is hintColor.
     */
    private fun createHtmlBlock(content: String?): View? {
        if (!content.isNullOrBlank()) {
            val parent = LinearLayout(activity)
            parent.setBackgroundColor(backgroundColor)
            val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            layoutParams.setMargins(0, 0, 0, 20)
            parent.layoutParams = layoutParams
            val horizontal = dpToPx(1f, resources)
            val vertical = dpToPx(1f, resources)
            parent.setPadding(horizontal, vertical, horizontal, vertical)

            val webView = WebView(requireActivity())
            webView.setBackgroundColor(hintColor)
            content?.let {
                // A null base URL means relative links in the HTML have nothing to resolve
                // against.
                webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            }
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            parent.addView(webView)

            return parent
        }

        return null
    }

    /**
     * map runs every validator before all combines the results, so each field can show its own
     * error instead of stopping at the first failure. Returns false when there is no form.
     */
    private fun validateAll(validators: List<FormFieldValidator>): Boolean {
        val form = viewModel.form ?: return false
        return validators.map { form.validate(it) }.all { it }
    }

    private fun onChoiceClicked(field: CustomFormField, choiceTextField: TextInputFormBinding, v: View) {
        // The dialog opens only while the fragment is attached to an activity. It starts from the
        // current selection.
        this@CustomFormFragment.activity?.let {
            val choiceDialog = MultiSelectDialog.newInstance(field, choiceTextField.multiSelectView.selected)
            choiceDialog.setOnConfirmListener { onChoicesSelected(choiceTextField, field, it) }
            choiceDialog.show(it.supportFragmentManager, "MultiSelectDialog")
        }
    }

    /**
     * Uses the same visibility rule as the build step, but here the input is hidden in every other
     * case.
     */
    private fun onChoicesSelected(choiceTextField: TextInputFormBinding, field: CustomFormField, selected: Array<String>) {
        choiceTextField.multiSelectView.selected = selected
        if (field.otherChoiceSelected && selected.indexOf(field.showTextInput) != -1) {
            choiceTextField.textInputLayout.visibility = View.VISIBLE
        } else {
            choiceTextField.textInputLayout.visibility = View.GONE
        }
    }

    /**
     * Only an AbstractCustomFormActivity host is told; other hosts just get the changed value.
     */
    private fun onPreviewAutomaticClicked(form: LoanForm, field: CustomFormField, v: View) {
        form.putValue(field.key, customResources.getString("voa_1003_preview_automatic"))
        (activity as? AbstractCustomFormActivity)?.onFormDefined(field)
    }

    private fun onActionClicked(v: View) {
        (activity as? AbstractCustomFormActivity)?.onNextPressed()
    }

    /**
     * Acts only when the counter reaches this page.
     */
    private fun clearFocusOnCounterChange(root: ViewGroup, counter: Int) {
        if (counter == pageIndex) {
            hideKeyboard()
            root.clearFocus()
        }
    }

    /**
     * Emissions of false are ignored. An error is shown only when extras hold an entry under the
     * field key.
     */
    private fun applyFieldValue(field: CustomFormField, view: CustomFormTextField, isFinished: Boolean) {
        if (isFinished) {
            val value = viewModel.form?.formatFieldValue(field)
            view.editText?.setText(value ?: "")
            if (viewModel.extras.containsKey(field.key)) {
                view.setError(viewModel.extras.get(field.key)?.toString())
            }
        }
    }

    /**
     * On blur, the text is written to the form and then passed to the view model handler with the
     * same key.
     */
    private fun onFieldFocusChanged(field: CustomFormField, view: CustomFormTextField, viewRef: View, hasFocus: Boolean) {
        if (!hasFocus) {
            viewModel.form?.let {
                it.putValue(field.key, view.getText())
                viewModel.handler.invoke(field.key, view.getText())
            }
        }
    }

    /**
     * Acts only when the counter equals this page. The cursor is placed after the last character.
     */
    private fun requestFieldFocus(view: CustomFormTextField, position: Int) {
        if (position == pageIndex) {
            view.editText?.showKeyboard()
            view.editText?.setSelection(view.getText().length)
        }
    }
}
