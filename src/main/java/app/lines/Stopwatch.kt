package app.lines

/**
 * Times repeated runs of one step of the document scanner (one per [DebugUtil.WatchName], see
 * [DebugUtil.getWatch]). Each start/stop pair is one lap: [value] is the mean lap time in
 * milliseconds and [fps] the laps per second at that mean. A stop without a start is ignored.
 */
class Stopwatch {
    private var startedAt = 0L
    private var running = false
    private var totalNanos = 0L
    private var laps = 0

    fun start() {
        startedAt = System.nanoTime()
        running = true
    }

    fun stop() {
        if (!running) return
        totalNanos += System.nanoTime() - startedAt
        laps += 1
        running = false
    }

    /** Mean lap time in milliseconds; 0 before the first lap. */
    fun value(): Double = if (laps == 0) 0.0 else totalNanos / 1_000_000.0 / laps

    /** Laps per second at the mean lap time; 0 before the first lap. */
    fun fps(): Double = value().let { if (it > 0.0) 1000.0 / it else 0.0 }

    fun clear() {
        totalNanos = 0L
        laps = 0
        running = false
    }
}
