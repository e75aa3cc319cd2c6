/*
 * Holds PDF viewing state: the current page, a loading flag and the document URL. Each is kept in
 * a private MutableLiveData and exposed read-only through LiveData getters. Every setter writes
 * through setValueSafe.
 */
package app.loan2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.setValueSafe

class PdfViewModel : ViewModel() {

  val pageNumber: LiveData<Int> get() = mutablePageNumber
  val loading: LiveData<Boolean> get() = mutableLoading
  val pdfUrl: LiveData<String> get() = mutablePdfUrl

  private val mutablePageNumber = MutableLiveData<Int>()
  private val mutableLoading = MutableLiveData<Boolean>()
  private val mutablePdfUrl = MutableLiveData<String>()

  /**
   * Clearing stores an empty string rather than null, so observers receive "" instead of a missing
   * URL.
   */
  fun clearPdfUrl() = mutablePdfUrl.setValueSafe("")
  fun hideLoading() = mutableLoading.setValueSafe(false)
  fun showLoading() = mutableLoading.setValueSafe(true)
  fun setPdfUrl(pdfURL: String) = mutablePdfUrl.setValueSafe(pdfURL)
  fun setPageNumber(pageNumber: Int) = mutablePageNumber.setValueSafe(pageNumber)
}
