package extensions

import com.ralmetia.core.controllers.SNAppCompatActivity

/**
 * Records a link that could not be opened, with the screen part it came from (e.g.
 * "MESSAGE_DETAIL"), as a url_error stat.
 */
fun SNAppCompatActivity.reportUrlError(url: String, source: String) {
    analytics().recordStatWithMsg("url_error", mapOf("url" to url, "source" to source))
}
