/*
 * Confirmation screen shown before a credit order is placed. It looks up the loan, puts the
 * borrower's name into the confirmation text and returns RESULT_OK or RESULT_CANCELED to its
 * caller. The loan is taken from the first of three sources that yields one: the in-memory cache,
 * then the disk cache, then the network. A result from the disk cache is also copied into the
 * memory cache. A loaded LoanEntity records its GUID as the last loan GUID, and a key without a
 * GUID uses that stored value as its fallback.
 */
package com.ralmetia.credit.controllers

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui.binding.CreditOrderChickenOutBinding
import app.di.ScreenVisitor
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import android.util.Log
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.loan2.AbstractLoan
import app.loan2.Loan
import app.loan2.LoanApp
import app.loan2.LoanKey
import app.loans3.LoanType
import app.config.keys.StringPreference
import app.loans2.GetLoanRef
import app.loans2.LoanConnectivityFilter
import app.loans2.LoanIdConnectivityFilter
import app.loans2.LoanRepository2
import app.loans2.StoreLoanRef
import resources.R
import app.util.getParcelableExtraCompat
import app.util.isPresent
import app.util.logMaybe
import app.util.maybeOf
import app.util.overrideTransitionDefaults

class CreditOrderChickenOut : SNAppCompatActivity() {

    @Inject
    lateinit var loansRepository: LoanRepository2

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideTransitionDefaults(this, R.anim.activity_fade_in, R.anim.activity_fade_out)

        val binding = CreditOrderChickenOutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createSideNavigation()
            .defaults()
            .build()

        // If the extra is missing, the method returns before loading and before the buttons get
        // listeners, so only leaving the screen by other means gives the default cancelled result.
        val loanID = getParcelableExtraCompat(intent, "abstract_loan_id", LoanKey::class.java)
            ?: return

        val application = loansRepository.app as GlobalApplication
        val logTag = "LOAN_RETRIEVED"

        // Without a GUID, fall back to the last loan GUID stored in the preferences.
        var loanKey = loanID
        // The fallback key always uses LoanType.LOAN, whatever type the incoming key had.
        if (!loanKey.hasGuid()) {
            val alternativeLoanID = loansRepository.prefs.getString(StringPreference.LAST_LOAN_GUID) ?: ""
            loanKey = LoanKey(LoanType.LOAN, alternativeLoanID)
        }

        val memory = maybeOf(loansRepository.loanCache.get(loanKey.guid))
            .filter(LoanConnectivityFilter(false, application))
            .logMaybe(logTag, "FROM MEMORY")

        // A loan found here is stored into loanCache, so a later memory lookup for the same GUID
        // can succeed.
        val disk = Maybe.just(loanKey)
            .filter(LoanIdConnectivityFilter(false, application))
            .flatMap(GetLoanRef(loansRepository.cache))
            .doOnSuccess(StoreLoanRef(loansRepository.loanCache))
            .logMaybe(logTag, "FROM DISK")

        val network = loansRepository.loadLoan(loanKey)
            .logMaybe(logTag, "FROM NETWORK")

        // Combines the memory, disk and network sources into a single loan result.
        addDisposable(Maybe.concat(memory, disk, network)
            .filter { true }
            .ofType(AbstractLoan::class.java)
            .firstElement()
            .doOnSuccess {
                // Only the LoanEntity type updates the stored GUID that the fallback above reads.
                if (it is Loan.LoanEntity) {
                    loansRepository.prefs.putString(StringPreference.LAST_LOAN_GUID, it.metadata.guid)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bindBorrowerConfirmation(binding, it) }, { Log.w(logTag, "Loan load failed", it) }))

        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
    }

    /**
     * The name depends on the loan's runtime type; the placeholder is replaced only when isPresent
     * accepts the name, otherwise the text is left unchanged.
     */
    private fun bindBorrowerConfirmation(binding: CreditOrderChickenOutBinding, loan: AbstractLoan) {
        val name = when (loan) {
            is Loan -> loan.getPrimaryName()
            is LoanApp -> loan.name
            else -> getString(R.string.borrower_name_fallback)
        }
        if (isPresent(name)) {
            binding.confirmationText.text =
                localizedStrings.getString("credit_auth_flow_confirmation").replace("{BORROWER_NAME}", name)
        }
    }

    private fun onConfirmClick(view: View) {
        // CreditOrderActivity submits the order only on this result code.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onCancelClick(view: View) {
        // CreditOrderActivity does nothing with this result, so the order is not submitted.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
