package loancontext

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the last loan context that a screen loaded (EmbeddedLoanAppActivity saves it once the
 * embedded application names its loan app), one per application.
 */
class LoanContextStore private constructor(private val prefs: SharedPreferences) {

    /** Replaces the stored context with [context]. */
    fun save(context: LoanContext) {
        prefs.edit()
            .putString(KEY_TYPE, context.type.name)
            .putString(KEY_GUID, context.guid)
            .putString(KEY_DISPLAY_NAME, context.displayName)
            .apply()
    }

    companion object {
        private const val PREFS_NAME = "loan_context"
        private const val KEY_TYPE = "type"
        private const val KEY_GUID = "guid"
        private const val KEY_DISPLAY_NAME = "display_name"

        @Volatile
        private var instance: LoanContextStore? = null

        fun getInstance(context: Context): LoanContextStore =
            instance ?: synchronized(this) {
                instance ?: LoanContextStore(
                    context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
