package loans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of the embedded loan application screen: whether its page is loading, the page's load
 * progress, and the URL of the PDF that the page asked to show (null or empty when none is open).
 */
class EmbeddedLoanAppViewModel : ViewModel() {
    private val loading = MutableLiveData(false)
    private val loadProgress = MutableLiveData<Int?>(0)
    private val openPdfUrl = MutableLiveData<String?>(null)

    val isLoading: LiveData<Boolean> get() = loading
    val progress: LiveData<Int?> get() = loadProgress
    val pdfUrl: LiveData<String?> get() = openPdfUrl

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    fun setProgress(newProgress: Int) {
        loadProgress.value = newProgress
    }

    fun showPdf(url: String) {
        openPdfUrl.value = url
    }

    fun closePdf() {
        openPdfUrl.value = null
    }
}
