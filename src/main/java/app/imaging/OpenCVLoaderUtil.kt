package app.imaging

import org.opencv.android.OpenCVLoader
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads OpenCV's native library for the image code (scanner, filters, rectifier) once per process.
 */
@Singleton
class OpenCVLoaderUtil @Inject constructor() {

    @Volatile
    private var loaded = false

    /**
     * Loads the library unless it is loaded already; returns whether it is loaded.
     */
    @Synchronized
    fun load(): Boolean {
        if (!loaded) loaded = OpenCVLoader.initLocal()
        return loaded
    }

    /**
     * Loads the library; throws when it can't be loaded, since no image work can run without it.
     */
    fun ensureLoaded() {
        check(load()) { "OpenCV could not be loaded" }
    }
}
