/*
 * Container activity that hosts the sender fragment for one allowable form type. The type comes
 * lazily from the FORM_TYPE extra, and if the extra is missing it falls back to an
 * AllowableCustomFormRequest built from two empty strings. onCreate uses the type's buttonLabel as
 * the toolbar title, and createFragment passes the type to the fragment together with the optional
 * loan key.
 */
package com.ralmetia.forms.controllers

import android.os.Bundle
import app.di.ScreenVisitor
import app.form.AllowableCustomFormRequest
import app.loan2.LoanKey
import app.util.getParcelableExtraCompat
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity

class CustomFormRequestSenderActivity : SNFragmentContainerActivity() {

    val formType: AllowableCustomFormRequest by lazy { readFormType() }

    private fun readFormType(): AllowableCustomFormRequest {
        return intent.getParcelableExtraCompat("FORM_TYPE", AllowableCustomFormRequest::class.java) ?: AllowableCustomFormRequest("", "")
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createSideNavigation().setTitle(formType.buttonLabel).bindToolbar()
    }

    /**
     * The loan key is null when the abstract_loan_id extra is absent.
     */
    override fun createFragment(): SNFragment {
        return CustomFormRequestSenderFragment.newInstance(
            formType,
            intent.getParcelableExtraCompat("abstract_loan_id", LoanKey::class.java)
        )
    }
}
