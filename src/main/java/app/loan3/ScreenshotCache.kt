/*
 * Renders views into PNG files in a screenshots folder under the app's files directory, and looks
 * them up by key. cacheScreenshot decides whether a file must be written. writeScreenshot renders
 * and saves it, then records the key in a preference set. captureScreenshotAsync runs that work on
 * the main thread. Contact mockups use a key built from the contact's guid.
 */
package app.loan3

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.config.keys.PreferenceKeySet
import app.contact.Mockup
import app.contacts.model.ContactId
import app.nexus.settings.AppPrefs
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * Stores PNG screenshots of views in the app's files directory.
 */
class ScreenshotCache constructor(private val application: Application, private val prefs: AppPrefs) {
	private fun renderViewToBitmap(view: View, measure: Boolean): Bitmap {
		val width = view.width
		val height = view.height
		if (measure) {
			// Lays the view out at its current size, or at its own measured size when it has none,
			// so that a view that was never laid out can still draw.
			view.measure(
				View.MeasureSpec.makeMeasureSpec(width, if (width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(height, if (height > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED)
			)
			view.layout(0, 0, view.measuredWidth, view.measuredHeight)
		}

		// Uses the size left after the optional layout; a view that still has zero width or height
		// makes createBitmap throw.
		val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bmp)
		view.draw(canvas)
		return bmp
	}

	private fun deleteScreenshots(keys: Collection<String>) {
		// Runs as a fire-and-forget action; blank keys are skipped, and a file that does not exist
		// is left alone.
		RxSchedulers.completableFromAction {
			for (screenshotKey in keys) {
				if (screenshotKey.isBlank()) continue
				val parent = File(application.filesDir.path + "/screenshots")
				if (!parent.exists()) parent.mkdirs()
				val shotImg = File(parent, "$screenshotKey.png")
				if (shotImg.exists()) shotImg.delete()
			}
		}.subscribe({ }) { }
	}

	private fun writeScreenshot(key: String, view: View, shotImg: File, measure: Boolean) {
		// If rendering or writing fails, the partial file is removed and the error rethrown, so
		// the key is recorded only after a complete write. PNG is lossless, so the quality value
		// has no effect.
		try {
			FileOutputStream(shotImg).use { fos ->
				val bmp = renderViewToBitmap(view, measure)
				bmp.compress(Bitmap.CompressFormat.PNG, 90, fos)
				fos.flush()
			}
		} catch (e: Exception) {
			shotImg.delete()
			throw e
		}

		prefs.addToSet(PreferenceKeySet.SCREENSHOT_LIST, key)
	}

	/**
	 * Returns the file only if it exists, otherwise null; no folder or file is created.
	 */
	fun getScreenshot(key: String) =
		File(application.filesDir.path + "/screenshots").let { parent ->
			File(parent, "$key.png").let {
				when {
					it.exists() -> it
					else -> null
				}
			}
		}

	fun getScreenshotFor(contactId: ContactId?) = contactId?.let { getScreenshot(keyFor(it)) }

	fun deleteStaleScreenshots() {
		val keeperKeys = prefs.getSet(PreferenceKeySet.SCREENSHOT_LIST) +
			listOf("PROFILE_IMG", "PROFILE_LAYOUT", "PROFILE_VIEW", "TOP_BAR", "BOTTOM_BAR")

		deleteScreenshots(keeperKeys)
	}

	fun captureContactScreenshot(contactId: ContactId, mockup: Mockup?) =
		mockup?.let {
			captureScreenshotAsync(keyFor(contactId), it.mockupView, overwrite = true)
		}
			?: Completable.complete()

	fun cacheScreenshot(key: String, view: View, overwrite: Boolean = false, measure: Boolean = false) {
		val parent = File(application.filesDir.path + "/screenshots")
		if (!parent.exists()) {
			parent.mkdirs()
		}

		when {
			// Renders only when the view already has a size or measuring is requested; otherwise
			// nothing is written.
			view.width > 0 && view.height > 0 || measure -> {
				val shotImg = File(parent, "$key.png")
				when {
					shotImg.exists() -> {
						// existing screenshots older than 420 days are replaced
						val overwriteAfter = Calendar.getInstance().timeInMillis - 420 * 24 * 60 * 60 * 1000L
						if (overwrite || shotImg.lastModified() < overwriteAfter) {
							shotImg.delete()
							writeScreenshot(key, view, shotImg, measure)
						}
					}
					else -> {
						writeScreenshot(key, view, shotImg, measure)
					}
				}
			}
		}
	}

	// The view is measured and drawn on the main thread, as views must be.
	fun captureScreenshotAsync(key: String, view: View, overwrite: Boolean = false, measure: Boolean = false) =
		Completable.fromAction {
			// Exceptions from rendering or writing reach the subscriber through onError.
			cacheScreenshot(key, view, overwrite, measure)
		}.subscribeOn(AndroidSchedulers.mainThread())

	private fun keyFor(contactId: ContactId) = "SHARE_MOCKUP_${contactId.guid}"

	companion object {}
}
