package requests

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The activity-scoped state that the requested documents list shares with the other screens of
 * its activity: [dataLoaded] turns true once the list's data has arrived.
 */
class CreditRequestAuthViewModel : ViewModel() {
    val dataLoaded = MutableLiveData<Boolean>()
}
