package ui.painter

import android.os.Handler
import android.os.Looper

/**
 * Internal utility class for obtaining the main thread [Handler].
 */
internal object MainHandlerProvider : () -> Handler {
    /**
     * Builds a new Handler per call; mainHandler invokes this once.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
