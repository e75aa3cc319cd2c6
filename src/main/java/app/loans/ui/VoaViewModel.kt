/*
 * Holds a VOAResponse; check hasVoa first, since reading voa before it is assigned throws.
 */
package app.loans.ui

import androidx.lifecycle.ViewModel
import app.loan2.VOAResponse

class VoaViewModel : ViewModel() {
    lateinit var voa: VOAResponse

    val hasVoa: Boolean
        get() = ::voa.isInitialized
}
