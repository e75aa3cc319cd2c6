/*
 * Backs the expert chooser screen with two state flows, one holding the paged search results and
 * one holding ExpertChooserScreenState. search swaps in a new Pager flow for the query, while the
 * other setters update screen state through its copy methods. Dependencies, including expertCache,
 * are injected in init, so they are set before any search runs.
 */
package app.auth

import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.session2.AccountFetcher
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ExpertChooserViewModel(app: Application) : SNBaseViewModel(app) {
  companion object {}

  lateinit var expertCache: AccountFetcher

  /**
   * Starts with FieldOptionsSource.defaultSource until the first search replaces it.
   */
  private val resultState: MutableStateFlow<Flow<PagingData<Expert>>> =
    MutableStateFlow(FieldOptionsSource.defaultSource)
  val results: MutableStateFlow<Flow<PagingData<Expert>>>
    get() = resultState

  private val screenState: MutableStateFlow<ExpertChooserScreenState> =
    MutableStateFlow(ExpertChooserScreenState())

  val screenStateFlow: StateFlow<ExpertChooserScreenState>
    get() = screenState

  init {
    GlobalApplication.appComponent.inject(this)
  }

  private fun createResultFlow(searchString: String): Flow<PagingData<Expert>> {
    // Pager calls this factory for each new paging source, so defaultCode is read at that moment
    // rather than when search is called; pages hold 15 items.
    return Pager(PagingConfig(pageSize = 15)) {
      FieldOptionsSource(
        client = serviceProvider,
        api = expertCache,
        fieldName = screenStateFlow.value.defaultCode,
        query = searchString
      )
    }.flow
  }

  fun search(searchString: String) {
    resultState.update { createResultFlow(searchString) }
  }

  fun selectExpert(expert: Expert) {
    screenState.update { it.withSelectedExpert(expert) }
  }

  fun setShowDialog(showDialog: Boolean) {
    screenState.update { it.withShowDialog(showDialog) }
  }

  fun setSearchString(searchString: String?) {
    screenState.update { it.withSearchString(searchString) }
  }

  fun setDefaultCode(searchString: String) {
    screenState.update { it.withDefaultCode(searchString) }
  }
}
