/*
 * Holds shared UI state: a loan form, two integer counters, a loading flag, an extras map and a
 * string handler. Callers observe the form or the counter through a lifecycle owner. They write
 * the counters either at once or by posting.
 */
package app.form

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.util.setValueSafe
import com.ralmetia.GlobalApplication

class AppViewModel(app: Application) : AndroidViewModel(app) {

    private val formLiveData = MutableLiveData<LoanForm>()

    private val otherCounter = MutableLiveData<Int>()

    private val counter = MutableLiveData<Int>()

    val extras = mutableMapOf<Any?, Any?>()

    init {
        // Dependencies are injected when the view model is constructed.
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Falls back to 0 while the counter has no value, where counterBoxed returns null instead.
     */
    val counterOrZero: Int
        get() {
            return counter.value ?: 0
        }

    val otherCounterOrZero: Int
        get() {
            return otherCounter.value ?: 0
        }

    val form: LoanForm?
        get() {
            return formLiveData.value
        }

    val counterBoxed: Int?
        get() {
            return counter.value
        }

    val loadingState = MutableLiveData(false)

    fun observeForm(owner: LifecycleOwner, obs: Observer<LoanForm>) {
        formLiveData.observe(owner, obs)
    }

    fun observeCounter(owner: LifecycleOwner, obs: Observer<Int>) {
        counter.observe(owner, obs)
    }

    /**
     * setValue must run on the main thread, while the post variants can be called from any thread
     * and reach observers later.
     */
    fun setCounter(value: Int) {
        counter.value = value
    }

    fun setOtherCounter(value: Int) {
        otherCounter.value = value
    }

    fun postCounter(value: Int) {
        counter.postValue(value)
    }

    fun postOtherCounter(value: Int) {
        otherCounter.postValue(value)
    }

    fun setForm(f: LoanForm) {
        formLiveData.setValueSafe(f)
    }

    // Does nothing until a handler is assigned
    var handler: (String, String) -> Unit = { _, _ -> }

}
