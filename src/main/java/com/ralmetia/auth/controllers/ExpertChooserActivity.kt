/*
 * Lets the user find an expert by code and pick one during authentication. With an app id, typing
 * filters the loaded list in the adapter and experts load straight away. Without one, a search
 * button checks that the code field is not empty and then loads experts for that code through
 * AccountFetcher. The session's attempt stream drives bindTo, which sets the title and hint from
 * the attempt's current state and rewires the taps. Picking an expert saves its code and then
 * either submits the attempt or completes expert selection in the session.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.Expert
import app.experts.ExpertListAdapter as ExpertAdapter
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.ArgumentAdapter
import app.ui4.LabeledProgressDialog
import app.loan3.ImageLoaderHelper
import app.di.ScreenVisitor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.graphql.ColorResources as AnimIds
import app.graphql.ResourceIds2
import app.session2.AccountFetcher
import app.session2.SessionManager
import app.nexus.settings.AppPrefs
import app.util.hide
import app.util.show
import app.util.hasAppId
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults

class ExpertChooserActivity : SNAppCompatActivity() {

    override fun injectDependencies(
        appComponent: ScreenVisitor,
    ) {
        appComponent.visit(this)
    }

    @Inject lateinit var expertRepository: AppPrefs
    /**
     * Queried in loadExperts with the code field's text as the lookup key.
     */
    @Inject lateinit var expertCache: AccountFetcher
    @Inject lateinit var imageUtils: ImageLoaderHelper
    @Inject lateinit var sessionUtils: SessionManager
    lateinit var binding: ArgumentAdapter
    /**
     * Holds the dialog from the most recent loadExperts call. The success, empty and error paths
     * each dismiss it.
     */
    private var loadingDialog: LabeledProgressDialog? = null
    /**
     * Kept so each bindTo can dispose the previous subscription to adapter clicks. Without that,
     * later emissions would stack subscriptions and one tap would submit several times.
     */
    private var expertClicksDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        overrideTransitionDefaults(AnimIds.enterAnimation, AnimIds.exitAnimation)
        super.onCreate(savedInstanceState)

        binding = ArgumentAdapter.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            expertList.layoutManager = LinearLayoutManager(this@ExpertChooserActivity).apply {
                orientation = RecyclerView.VERTICAL
            }

            expertList.adapter = ExpertAdapter(
                this@ExpertChooserActivity, imageUtils
            )
            if (this@ExpertChooserActivity.hasAppId()) {
                searchButton.visibility = View.GONE
                codeInput.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editableText: Editable?) {
                        // Empty text resets the filter instead of filtering on an empty string.
                        // For example, deleting the last character brings back the full list.
                        if (editableText == null || editableText.isEmpty()) {
                            expertAdapter.resetFilter()
                        } else {
                            expertAdapter.filter.filter(editableText)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }
                })
                // Uses whatever codeInput holds at this point as the query.
                loadExperts()
            } else {
                searchButton.visibility = View.VISIBLE
                searchButton.setOnClickListener {
                    onApplyClicked(binding, this@ExpertChooserActivity, it)
                }
            }
            footer.secondaryButton.visibility = View.GONE
            retryButton.setOnClickListener {
                onRetryClicked(this@ExpertChooserActivity, it)
            }
        }

        // Results are moved to the main thread because bindTo writes to views. Stream errors go to
        // handleLoadError.
        addDisposable(
            sessionUtils.observeAuthAttempt()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ attempt ->
                    bindTo(attempt)
                },
                    { throwable ->
                        handleLoadError(throwable)
                    }
                )
        )
    }

    fun bindTo(authAttempt: AuthenticationAttempt?) {
        val header = authAttempt?.currentStateDefinition?.title
        // A null or blank title falls back to the string resource. The hint below follows the same
        // rule, using the first non-empty field of the state.
        if (header != null && header.isNotBlank()) {
            binding.headerBar.title.text = header
        } else {
            binding.headerBar.title.setText(ResourceIds2.expertChooserTitle)
        }

        val enterCode = authAttempt?.currentStateDefinition?.getFirstNonEmptyField()?.hint
        if (enterCode != null && enterCode.isNotBlank()) {
            binding.codeInput.hint = enterCode
        } else {
            binding.codeInput.setHint(ResourceIds2.expertCodeHint)
        }

        // A null attempt makes the primary button open RalmeTiaMain. An active one routes
        // expert taps and the button to submission. An inactive one restarts
        // AuthenticationMainActivity.
        expertClicksDisposable?.dispose()
        if (authAttempt == null) {
            binding.footer.primaryButton.setOnClickListener {
                openMain(it)
            }
        }
        else if (authAttempt.success) {
            // The lambda captures this attempt, so every tap submits that same object until the
            // next bindTo replaces the subscription.
            val clicksDisposable = expertAdapter.clicks.subscribe {
                onExpertSelected(authAttempt, it)
            }
            expertClicksDisposable = clicksDisposable
            addDisposable(clicksDisposable)

            binding.footer.primaryButton.setOnClickListener {
                onContinueClicked(authAttempt, it)
            }
        }
        else {
            startActivity(Intent(this, AuthenticationMainActivity::class.java))
            finish()
        }
    }

    fun applyAction(authAttempt: AuthenticationAttempt, attemptAction: AuthenticationAction?) {

        // A null action does nothing, so nothing is submitted and nothing is logged.
        if (attemptAction == null) {
            return
        }

        // An empty key skips the write but still submits. For example, key "" submits the values
        // unchanged.
        if(attemptAction.key.isNotEmpty()) {
            authAttempt.values[attemptAction.key] = attemptAction.value
        }

        sessionUtils.submitAuthAttempt(authAttempt)

        // The event is logged after submission has been requested, whatever its outcome.
        logUtils.logEvent("ONBOARD_loan_officer_picker_view")
    }

    override fun handleLoadError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * The view argument is unused.
     */
    private fun openMain(it: View?){
        startActivity(Intent(this, RalmeTiaMain::class.java))
        finish()
    }

    private fun onExpertSelected(authAttempt: AuthenticationAttempt, expert: Expert){
        selectExpert(expert.code, authAttempt)
    }

    private fun onContinueClicked(authAttempt: AuthenticationAttempt, view: View) {
        applyAction(authAttempt, authAttempt.globalActions?.primaryAction)
    }

    private fun onApplyClicked(
        binding: ArgumentAdapter,
        expertChooserActivity: ExpertChooserActivity,
        view: View
    ) {
        val textCurr = binding.codeInput.text
        // An empty field shows an inline error and skips loading. A non-empty one clears the error
        // first.
        if (textCurr.isEmpty()) {
            binding.codeInput.error = expertChooserActivity.getString(ResourceIds2.errorExpertCodeRequired)
        } else {
            binding.codeInput.error = null
            expertChooserActivity.loadExperts()
        }
    }

    private fun onRetryClicked(
        expertChooserActivity: ExpertChooserActivity,
        v: View
    ) {
        expertChooserActivity.loadExperts()
    }

    private fun handleSearchResults(experts: List<Expert>) {

        // Dismisses only if the dialog is still showing, since the error path may already have
        // closed it.
        loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }

        with(binding) {
            // An empty result hides the list and shows emptyView. Otherwise the adapter's experts
            // are replaced.
            if (experts.isEmpty()) {
                hide(expertList)
                show(emptyView)
            } else {
                hide(emptyView)
                show(expertList)

                (expertList.adapter as ExpertAdapter).setExperts(experts)
            }
        }
    }

    private fun showEmptyList() {
        handleSearchResults(listOf())
    }

    fun loadExperts() {

        // When the feature check fails, only offlineView is shown. No dialog opens and no request
        // is made.
        if (isFeatureEnabled().not()) {
            binding.offlineView.visibility = View.VISIBLE
        } else {
            binding.offlineView.visibility = View.GONE
            loadingDialog = LabeledProgressDialog.show(this)
            // The third callback runs on completion and shows the empty state through
            // showEmptyList.
            addDisposable(
                expertCache.getAccount(
                    binding.codeInput.text.toString()
                ).subscribe( { experts ->
                    handleSearchResults(experts.experts)
                },{ throwable ->
                    loadingDialog?.apply { if (isShowing) dismiss() }
                    handleLoadError(throwable)
                }, {
                    showEmptyList()
                })
            )
        }
    }

    fun selectExpert(expertCode: String, authAttempt: AuthenticationAttempt?) {
        // The code is saved even when there is no attempt.
        sessionUtils.saveExpertCode(expertCode)

        if (authAttempt != null) {
            authAttempt.setActivationCode(expertCode)

            val enterCode = authAttempt.currentStateDefinition?.getFirstNonEmptyField()
            // The field's own value is copied under its key only when both are non-blank. The
            // attempt is submitted in either case.
            if (
                enterCode != null &&
                enterCode.key.isNotBlank() &&
                enterCode.value.isNotBlank()
            ) {
                authAttempt.values[enterCode.key] = enterCode.value
            }

            sessionUtils.submitAuthAttempt(authAttempt)
        }
        else {
            // With no attempt, selection is finished through the session instead.
            sessionUtils.completeExpertSelection()
        }
    }

    /**
     * Casts on every access and reads the lateinit binding, so it only works after onCreate has
     * inflated the layout.
     */
    val expertAdapter: ExpertAdapter
        get() = binding.expertList.adapter as ExpertAdapter
}
