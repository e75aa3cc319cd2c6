// Part of the Scarlet stand-in (see stubs/com/tinder/scarlet/Scarlet.kt): the delay before each
// reconnection, doubling from the initial one up to the largest.
package com.tinder.scarlet.retry

interface BackoffStrategy {
    fun backoffDurationMillisAt(retryCount: Int): Long
}

class ExponentialBackoffStrategy(
    private val initialDurationMillis: Long,
    private val maxDurationMillis: Long,
) : BackoffStrategy {
    override fun backoffDurationMillisAt(retryCount: Int): Long =
        (initialDurationMillis shl retryCount.coerceAtMost(30)).coerceIn(initialDurationMillis, maxDurationMillis)
}
