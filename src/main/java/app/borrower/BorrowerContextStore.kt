/*
 * Keeps the borrower context in a DataStore file and exposes it as a flow. getInstance lazily
 * builds a shared store from the Application. Reads go through borrowerContextFlow, and writes
 * through saveBorrowerContext or resetBorrowerContext, all on the same delegate.
 */
package app.borrower

import android.app.Application
import android.content.Context
import androidx.datastore.dataStore
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BorrowerContextStore(private val appContext: Context) {

    companion object BorrowerContextStoreFactory {
        /**
         * Makes a store written by one thread visible to the unlocked null check in another.
         */
        @Volatile
        private var instance: BorrowerContextStore? = null

        // Returns the shared instance, creating it on first use
        fun getInstance(app: Application): BorrowerContextStore {
            return instance ?: synchronized(this) {
                // The second check under the lock stops two threads that both saw null from each
                // building a store.
                instance ?: BorrowerContextStore(app.baseContext).also { instance = it }
            }
        }

        /** The shared instance, under the name that the screens open the store by. */
        fun dataStoreOf(app: Application): BorrowerContextStore = getInstance(app)
    }

    private val Context.borrowerContextDataStore by dataStore(
        fileName = "borrower_context_prefs.pb",
        serializer = BorrowerContextSerializer
    )

    val borrowerContextFlow: Flow<BorrowerContext> = appContext.borrowerContextDataStore.data
        .catch { exception ->
            if(exception is IOException){
                // A read IOException yields a default context; other exceptions still end the
                // flow.
                emit(BorrowerContext())
            }
            else throw exception
        }

    fun resetBorrowerContext() {
        // Returns at once, so callers cannot wait for the reset to be written.
        GlobalScope.launch {
            appContext.borrowerContextDataStore.updateData {
                BorrowerContext()
            }
        }
    }

    suspend fun saveBorrowerContext(borrowerContext: BorrowerContext){
        // Copies every field, so the stored value ends up equal to the argument.
        appContext.borrowerContextDataStore.updateData { currentContext ->
            currentContext.copy(
                title = borrowerContext.title,
                subtitle = borrowerContext.subtitle,
                guid = borrowerContext.guid,
                contextType = borrowerContext.contextType,
                showSwitchLoan = borrowerContext.showSwitchLoan,
                isActive = borrowerContext.isActive
            )
        }
    }
}
