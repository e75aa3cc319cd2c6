/*
 * Holds the liability screen's state in one MutableStateFlow, exposed read-only, and changes it
 * only through update calls that use LiabilityScreenState helpers. Screen edits go straight into
 * that state. fetchCreditReport records the credit report id and loads the liabilities, and
 * fetchLiabilities then uses the stored id to load the property list. submitLiability sends the
 * edited liability and, on success, rebuilds the state around the saved copy. Network work runs on
 * Dispatchers.IO, and failures become error state or an error snackbar.
 */
package app.address

import androidx.compose.material.SnackbarHostState
import android.app.Application
import app.animation.SnackbarDisplayData
import app.animation.SnuiSnackbarData
import app.animation.showSnackbar
import app.graphql.LiabilitiesQuery
import app.graphql.LiabilityPropertiesQuery
import app.graphql.ResourceIds2
import app.graphql.UpdateLiabilityMutation
import app.mapper2.mapExpansions
import app.mapper2.mapTidbits
import app.mapper2.toAccount
import app.mapper2.toAccountInput
import app.mapper2.toCollateralInput
import app.util.getString3 as getString
import app.util.launchCatchingWithDefaults
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import androidx.compose.ui.text.input.TextFieldValue
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import liability.Liability

class CreditReportViewModel(
  app: Application
): SNBaseViewModel(app) {

  /**
   * Starts as LiabilityScreenState.EMPTY, and fetchLiabilities reads currentCreditID from here, so
   * fetchCreditReport should set the id first.
   */
  private val stateFlow = MutableStateFlow(LiabilityScreenState.EMPTY)

  internal val stateChanges: StateFlow<LiabilityScreenState> = stateFlow.asStateFlow()

  init {
    // Injection runs at construction, before any method here can use injected members.
    GlobalApplication.component().inject(this)
  }

  /**
   * Liabilities query failures only mark the error through withLiabilitiesError and show no
   * snackbar.
   */
  private fun onFetchFailed(it: Exception) {
    stateFlow.update {
      it.withLiabilitiesError()
    }
  }

  /**
   * Submit exceptions show the error snackbar and clear the loading flag, matching the
   * unsuccessful-response path in submitLiability.
   */
  private fun onSubmitFailed(it: Exception) {
    emitErrorMessage()
    stateFlow.update {
      it.copy(isLiabilitiesLoading = false)
    }
  }

  private fun emitErrorMessage() {
    // Runs in its own coroutine, so callers return at once, and the host state is read when that
    // coroutine runs, not when it is launched.
    launch(Dispatchers.IO) {
      stateFlow.value.snackbarErrorHostState.showSnackbar(
        SnuiSnackbarData(
          SnackbarDisplayData(
            message = getString(ResourceIds2.errorMessage),
            showCloseIcon = true,
            snackbarLevel = SnackbarDisplayData.SnackbarLevel.ERROR
          )
        )
      )
    }
  }

  private fun emitSuccessMessage() {
    // Like emitErrorMessage, this uses whichever success host the state holds when the coroutine
    // runs.
    launch(Dispatchers.IO) {
      stateFlow.value.snackbarSuccessHostState.showSnackbar(
        SnuiSnackbarData(
          SnackbarDisplayData(
            message = getString(ResourceIds2.successMessage),
            showCloseIcon = true,
            snackbarLevel = SnackbarDisplayData.SnackbarLevel.SUCCESS
          )
        )
      )
    }
  }

  /**
   * Failures of the property query in fetchLiabilities land here and set the addresses error.
   */
  private fun onDeleteFailed(it: Exception) {
    stateFlow.update {
      it.withAddressesError()
    }
  }

  /**
   * onDone runs on the IO coroutine only after a successful save, after the state is rebuilt and
   * before the success snackbar, and it is never called on failure.
   */
  fun submitLiability(
    liability: Liability,
    onDone: suspend CoroutineScope.() -> Unit
  ) {
    // Loading is set synchronously before the request is launched, so the screen shows it at once.
    stateFlow.update {
      it.withLiabilitiesLoading()
    }
    // An exception thrown in the block is handed to onError.
    launchCatchingWithDefaults(
      context = Dispatchers.IO,
      block = {
        val property = liability.liabilityProperty
        val response = serviceProvider.apolloClient.mutation(
          UpdateLiabilityMutation(
            liability = liability.toAccountInput(),
            property = Optional.present(
              if (property != null) {
                property.toCollateralInput()
              } else {
                null
              }
            )
          )
        ).execute()

        val result = response.data?.updateLiability
        if (result == null || !result.success) {
          emitErrorMessage()
          stateFlow.update { screenState ->
            screenState.copy(
              isLiabilitiesLoading = false,
            )
          }
        } else {
          // Starts a fresh state that keeps only the loaded list, the credit report id and the saved liability
          stateFlow.update {
            LiabilityScreenState(
              isLiabilitiesLoading = false,
              liability = result.updatedLiability?.liabilityFragment?.toAccount() ?: liability,
              liabilitiesList = stateFlow.value.liabilitiesList,
              currentCreditID = stateFlow.value.currentCreditID,
            )
          }
          onDone()
          emitSuccessMessage()
        }
      },
      onError = {
        onSubmitFailed(it)
      }
    )
  }

  fun setLiability(liability: Liability) {
    // Starts a fresh state for the chosen liability, keeping the loaded list and the credit report id
    stateFlow.update {
      LiabilityScreenState(
        liabilitiesList = stateFlow.value.liabilitiesList,
        currentCreditID = stateFlow.value.currentCreditID,
        liability = liability,
        snackbarErrorHostState = SnackbarHostState()
      )
    }
  }

  fun updateChangedLiability(liability: Liability) {
    stateFlow.update {
      it.withChangedLiability(
        liability = liability
      )
    }
  }

  /**
   * Each edit handler delegates one change to a LiabilityScreenState helper, and update applies it
   * atomically against concurrent writes.
   */
  fun updateCurrentBalance(newTextField: TextFieldValue) {
    stateFlow.update {
      it.withCurrentBalanceTextField(newTextField)
    }
  }

  fun updateHighCredit(newTextField: TextFieldValue) {
    stateFlow.update {
      it.withHighCreditTextField(newTextField)
    }
  }

  fun updateLiability(liability: Liability) {
    stateFlow.update {
      it.replaceLiability(liability)
    }
  }

  fun updateMonthlyAmount(newTextField: TextFieldValue) {
    stateFlow.update {
      it.withMonthlyAmountTextField(newTextField)
    }
  }

  fun updatePastDue(newTextField: TextFieldValue) {
    stateFlow.update {
      it.withPastDueTextField(newTextField)
    }
  }

  fun fetchLiabilities() {
    // The id is read before launching, so a later change to currentCreditID does not affect this
    // request.
    val creditReportId = stateFlow.value.currentCreditID
    stateFlow.update {
      it.withAddressesLoading()
    }
    launchCatchingWithDefaults(
      context = Dispatchers.IO,
      block = {
        val response = serviceProvider.apolloClient.query(
          LiabilityPropertiesQuery(creditReportId)
        ).execute()
        val expansions = response.data?.mapExpansions()
        stateFlow.update { screenState ->
          screenState.withAddresses(expansions ?: emptyList())
        }
      },
      onError = {
        onDeleteFailed(it)
      }
    )
  }

  fun loadLiabilitiesIfEmpty() {
    // addressList is what fetchLiabilities fills, so the fetch repeats only while no addresses are
    // loaded.
    if (stateFlow.value.addressList.isEmpty()) {
      fetchLiabilities()
    }
  }

  /**
   * The default is read from the state at each call, so calling with no argument reloads the
   * current report.
   */
  fun fetchCreditReport(creditReportId: String = stateFlow.value.currentCreditID) {
    // The id is stored before the query so that fetchLiabilities later queries the same report.
    stateFlow.update {
      it.withCreditId(creditReportId)
    }
    launchCatchingWithDefaults(
      context = Dispatchers.IO,
      block = {
        stateFlow.update {
          // Unlike submitLiability, loading is set inside the coroutine, so it is applied only
          // after the call has returned.
          it.withLiabilitiesLoading()
        }
        val response = serviceProvider.apolloClient.query(
          LiabilitiesQuery(creditReportId)
        ).execute()
        val tidbits = response.data?.mapTidbits()
        stateFlow.update {
          // A null payload becomes an empty liabilities list.
          it.withLiabilities(tidbits ?: emptyList())
        }
      },
      onError = {
        onFetchFailed(it)
      }
    )
  }

  // The liabilities screens' names (liabB): uiState is stateChanges; resetChangedLiability starts
  // over from the given liability; resetAndNavigateToType loads the liabilities, whose properties
  // the address list shows, before the form goes there.
  internal val uiState: StateFlow<LiabilityScreenState> get() = stateChanges

  fun resetChangedLiability(liability: Liability) = setLiability(liability)

  fun resetAndNavigateToType() = loadLiabilitiesIfEmpty()
}
