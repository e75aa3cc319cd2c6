/*
 * Holds the loaded form request for a screen as a StateFlow and loads and submits it through an
 * injected repository on the IO dispatcher. Failures go to handleError. Because injection happens
 * in init, formRequestRepository is assigned before loadForm or submitForm can run.
 * setBooleanField writes through the form inside the current state and does not emit a new
 * StateFlow value.
 */
package app.form2

import android.app.Application
import app.form.CustomFormRequest
import app.form.LoanForm
import app.forms.FormRequestRepository
import app.util.launchCatchingWithDefaults
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class FormViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        GlobalApplication.getAppComponent().inject(this)
    }

    @Inject
    lateinit var formRequestRepository: FormRequestRepository

    /**
     * The value stays null until the first successful loadForm, and a failed load leaves the
     * previous value in place.
     */
    private val mutableState = MutableStateFlow<CustomFormRequest?>(null)
    val state = mutableState.asStateFlow()

    private var currentGuid = ""


    /**
     * onSuccess is switched to Main only after the Rx submission completes. On failure, onFail
     * runs in the catch action and is followed by handleError.
     */
    fun submitForm(guid: String, form: LoanForm, onSuccess: () -> Unit, onFail: () -> Unit) {
        launchCatchingWithDefaults(context = Dispatchers.IO, launchActions = {
            formRequestRepository.submitForm(guid, form).await()
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }, catchAction = {
            onFail()
            this.handleError(it)
        })
    }

    fun loadForm(guid: String, forceLoad:Boolean = false) {
        launchCatchingWithDefaults(context = Dispatchers.IO, launchActions =  {
            val request = formRequestRepository.loadRequest(guid, forceLoad).await()
            mutableState.update { request }
        }, catchAction = {
            this@FormViewModel.handleError(it)
        })
    }

    fun setBooleanField(key: String, flag: Boolean) {
        // Nothing happens when no request is loaded or its form is null. The flag is stored as
        // text, so true becomes "1" and false becomes "0".
        mutableState.value?.form?.putValue(key, if (flag) "1" else "0")
    }

}
