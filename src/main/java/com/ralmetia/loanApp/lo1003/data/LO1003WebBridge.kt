/*
 * Connects a WebView form page with Compose state. Kotlin actions such as saveForm, submitForm,
 * addCoBorrower and setCurrentBorrower call window functions on the page through javascript: URLs.
 * The page reports back through the @JavascriptInterface methods, which write the private
 * mutableStateOf holders that the public properties expose. Each page callback and each javascript
 * call runs inside runGuarded, which checks the network and turns any exception into an error
 * callback plus a log entry. Borrower, co-borrower and the shown view are kept together, and
 * updateBorrowerLabel must run after any of them changes so that currentBorrower and borrowerLabel
 * stay in step.
 */
package com.ralmetia.loanApp.lo1003.data

import android.app.Application
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.loan2.LoanKey
import app.model.BorrowerType
import app.screens.ErrorAwareWebViewClient
import app.stats.StatsLogger
import app.util.isNetworkAvailable
import app.util.StringHelpers.nullIfEmpty
import com.google.accompanist.web.WebViewState
import com.ralmetia.GlobalApplication
import com.google.accompanist.web.WebContent
import app.logging.AppLogger
import org.json.JSONException
import org.json.JSONObject

class LO1003WebBridge(
    private val loanAppID: LoanKey,
    private val url: String,
    borrowerName: String?,
    coBorrowerName: String?,
    private val formSavedCallback: () -> Unit,
    private val postGenericError: () -> Unit,
    private val postNotConnectedError: () -> Unit,
    failedToLoad: () -> Unit,
) {
    /**
     * Set by component.inject(this) in init; runGuarded uses it to log every caught exception.
     */
    lateinit var logUtils: StatsLogger
    /**
     * Set by the injection in init; runGuarded asks it for network availability before each
     * action.
     */
    lateinit var app: Application
    val webViewClient = ErrorAwareWebViewClient(failedToLoad)
    /**
     * Assigned by the hosting view. While it is null, callJavascript and reload do nothing, and
     * setCurrentBorrower does not raise the switching flag.
     */
    var webView: WebView? = null
    val webViewState = WebViewState(
        WebContent.Url(url, emptyMap()),
    )
    private val borrowerLabelState = mutableStateOf<String?>(null)
    val borrowerLabel: String?
        get() = borrowerLabelState.value

    private val valuesChangedState = mutableStateOf(false)
    val valuesChanged: Boolean
        get() = valuesChangedState.value

    private val formSavedState = mutableStateOf(false)
    val formSaved: Boolean
        get() = formSavedState.value

    private val submittedState = mutableStateOf(false)
    /**
     * Exposed as the MutableState itself, so holders can also write it, for instance to reset it;
     * submitButtonClicked only ever sets it true.
     */
    val submitted: MutableState<Boolean>
        get() = submittedState

    private val formSubmittedState = mutableStateOf(false)
    val formSubmitted: Boolean
        get() = formSubmittedState.value

    /**
     * Stays EMPTY until a borrower name is passed to the constructor or the page sends
     * borrowerInformationUpdated.
     */
    private val borrowerState = mutableStateOf(LO1003Borrower.Companion.EMPTY)
    val borrower: LO1003Borrower
        get() = borrowerState.value

    private val coBorrowerState = mutableStateOf<LO1003Borrower?>(null)
    val coBorrower: LO1003Borrower?
        get() = coBorrowerState.value

    /**
     * Records which of the two people the page is showing; only updateBorrowerLabel reads it, to
     * pick currentBorrower.
     */
    private val inBorrowerViewState = mutableStateOf(true)
    private val inBorrowerView: Boolean
        get() = inBorrowerViewState.value

    private val currentBorrowerState = mutableStateOf(LO1003Borrower.Companion.EMPTY)
    val currentBorrower: LO1003Borrower
        get() = currentBorrowerState.value

    private val switchingBorrowerState = mutableStateOf(false)

    /** True from asking the page for another borrower until the page reports the change. */
    val isSwitchingBorrower: Boolean
        get() = switchingBorrowerState.value

    val loanAppIdValue: LoanKey
        get() = loanAppID

    init {
        // Injection runs first so that app and logUtils exist before anything can reach
        // runGuarded.
        val component = GlobalApplication.appComponent()
        component.inject(this)
        // A null borrowerName leaves both borrower and currentBorrower at EMPTY.
        if (borrowerName != null) {
            val initialBorrower = LO1003Borrower(borrowerName, BorrowerType.BORROWER)
            borrowerState.value = initialBorrower
            currentBorrowerState.value = initialBorrower
        }
        coBorrowerState.value = if (coBorrowerName != null) {
            LO1003Borrower(coBorrowerName, BorrowerType.CO_BORROWER)
        } else null

        updateBorrowerLabel()
    }

    /**
     * Exceptions from the check or the action stop here. NotConnectedError leads to
     * postNotConnectedError, and anything else, including JSON parsing failures in the callbacks,
     * leads to postGenericError; both are logged and printed. State written before the throw is
     * not rolled back.
     */
    private fun runGuarded(action: () -> Unit) {
        try {
            if (!(app.isNetworkAvailable())) {
                throw LO1003ViewModel.LO1003Error.NotConnectedError
            }

            action()
        } catch (exception: Exception) {
            if (exception is LO1003ViewModel.LO1003Error.NotConnectedError) {
                postNotConnectedError()
            } else {
                postGenericError()
            }
            logUtils.logError(exception)
            exception.printStackTrace()
        }
    }

    private fun callJavascript(functionName: String, arg: String? = null) {
        runGuarded {
            // Builds the call from the function name and the quoted argument. For example,
            // setCurrentBorrower on a co-borrower loads
            // javascript:window.setCurrentBorrower('CO_BORROWER').
            webView?.loadUrl("javascript:window.$functionName('${arg ?: ""}')")
        }
    }

    private fun updateBorrowerLabel() {
        // If the page is off the borrower view but there is no co-borrower, currentBorrower keeps
        // its previous value.
        currentBorrowerState.value = if (inBorrowerView) {
            borrower
        } else {
            coBorrower ?: currentBorrower
        }
        // A label exists only when there are two people. currentBorrower equal to borrower gives 1
        // of 2, equal to coBorrower gives 2 of 2, and any other value gives null.
        borrowerLabelState.value = if (coBorrower == null) {
            null
        } else {
            when (currentBorrower) {
                borrower -> "1 of 2 borrowers"
                coBorrower -> "2 of 2 borrowers"
                else -> null
            }
        }
    }

    fun reload() {
        webView?.reload()
    }

    fun saveForm() {
        callJavascript("saveForm")
    }

    fun submitForm() {
        callJavascript("submit1003")
    }

    @JavascriptInterface
    fun borrowerInformationUpdated(payload: String) {
        runGuarded {
            val jsonObject = JSONObject(payload)

            // A missing borrower object throws JSONException, which runGuarded reports as a
            // generic error before any state is changed.
            val borrowerObj = jsonObject.getJSONObject("borrower")
            // Missing fields fall back to the borrower's values, and nullIfEmpty turns ""
            // into null.
            val appUserGuid = borrowerObj.getOrDefault<String?>("appUserGuid", borrower.appUserGuid)
                .nullIfEmpty()
            val name = borrowerObj.getOrDefault<String>("name", borrower.name)
            val email = borrowerObj.getOrDefault<String?>("email", borrower.email)
                .nullIfEmpty()
            val phone = borrowerObj.getOrDefault<String?>("phone", borrower.phone)
                .nullIfEmpty()
            val borrowerValue = LO1003Borrower(
                name = name,
                type = BorrowerType.BORROWER,
                email = email,
                phone = phone,
                appUserGuid = appUserGuid,
            )
            // A missing coBorrower object or a missing name yields null, which clears any
            // co-borrower held before. The co-borrower's email and phone default to null, and its
            // appUserGuid is always null.
            val coBorrowerValue = try {
                val coBorrowerObj = jsonObject.getJSONObject("coBorrower")
                val name = coBorrowerObj.getString("name")
                val email = coBorrowerObj.getOrDefault<String?>("email", null)
                val phone = coBorrowerObj.getOrDefault<String?>("phone", null)
                LO1003Borrower(
                    name = name,
                    type = BorrowerType.CO_BORROWER,
                    email = email,
                    phone = phone,
                    appUserGuid = null,
                )
            } catch (exception: JSONException) {
                null
            }
            // Both values are replaced before updateBorrowerLabel runs, so the label is computed
            // from the new pair.
            borrowerState.value = borrowerValue
            coBorrowerState.value = coBorrowerValue

            updateBorrowerLabel()
        }
    }

    @JavascriptInterface
    fun currentBorrowerChanged(payload: String) {
        runGuarded {
            val jsonObject = JSONObject(payload)

            // A missing or non-boolean inBorrowerView falls back to whether the person now shown
            // is of the BORROWER type.
            inBorrowerViewState.value = try {
                jsonObject.getBoolean("inBorrowerView")
            } catch (exception: JSONException) {
                currentBorrower.type == BorrowerType.BORROWER
            }

            // Clearing the flag here ends the switch that setCurrentBorrower started.
            switchingBorrowerState.value = false
            updateBorrowerLabel()
        }
    }

    @JavascriptInterface
    fun formHasBeenSubmitted(payload: String) {
        runGuarded {
            val jsonObject = JSONObject(payload)
            // Only a true success sets the flag, and nothing in this class resets it. A missing
            // success key ends as a generic error.
            val success = jsonObject.getBoolean("success")
            if (success) {
                formSubmittedState.value = true
            }
        }
    }

    @JavascriptInterface
    fun formSavedResult(payload: String) {
        runGuarded {
            val jsonObject = JSONObject(payload)
            val success = jsonObject.getBoolean("success")
            // The callback runs on every result, before the flags change. A success clears
            // valuesChanged and a failure keeps it true. A failure with a nonblank message is
            // thrown so that runGuarded posts a generic error and logs it, and a failure without a
            // message key also ends as a generic error through getString.
            formSavedCallback()
            formSavedState.value = success
            valuesChangedState.value = !success
            if (!success) {
                val errorMessage = jsonObject.getString("message")
                if (!errorMessage.isNullOrBlank()) {
                    throw Exception(errorMessage)
                }
            }
        }
    }

    fun addCoBorrower() {
        callJavascript("addCoborrower")
    }

    fun deleteCoBorrower() {
        callJavascript("deleteCoborrower")
    }

    fun setCurrentBorrower(toBorrower: LO1003Borrower) {
        // Asking for the person already shown does nothing.
        if (toBorrower != currentBorrower) {
            // The flag is raised only when the call can reach the page. Without a network,
            // runGuarded stops before loadUrl, the page never answers through
            // currentBorrowerChanged, and the flag would stay true.
            if (webView != null && app.isNetworkAvailable()) {
                switchingBorrowerState.value = true
            }
            callJavascript("setCurrentBorrower", toBorrower.type.name)
        }
    }

    @JavascriptInterface
    fun submitButtonClicked(payload: String) {
        runGuarded {
            // The payload is ignored; any click sets submitted.
            submittedState.value = true
        }
    }

    @JavascriptInterface
    fun valuesHaveChanged(payload: String) {
        runGuarded {
            // Only the exact lowercase "true" counts; for example, "True" or "1" sets false.
            val valuesChanged = payload.equals("true", ignoreCase = false)
            valuesChangedState.value = valuesChanged
            // Any change report, even one with false, clears formSaved.
            formSavedState.value = false
        }
    }

    @JavascriptInterface
    fun log(message: String) {
        runGuarded {
            // Logging also goes through the network check, so with no connection the message is
            // dropped and a not-connected error is posted.
            AppLogger.log(message)
        }
    }

    @JavascriptInterface
    fun logEvent(message: String) {
        runGuarded {
            logUtils.logEvent(message)
        }
    }
}

// Returns the value stored under key if it is a T, otherwise (missing or of another type) the given default.
private inline fun <reified T> JSONObject.getOrDefault(key: String, default: T): T =
    try {
        // get throws JSONException for a missing key, and JSONObject.NULL is not a String, so an
        // explicit JSON null also yields the default.
        val value = get(key)
        if (value !is T) {
            // Throwing sends a type mismatch to the same catch as a missing key.
            throw JSONException("")
        }
        value
    } catch (exception: JSONException) {
        default
    }
