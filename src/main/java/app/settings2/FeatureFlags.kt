/*
 * Holds four feature switches for sync, notifications, analytics and logging, all off by default.
 */
package app.settings2

class FeatureFlags(
    val isSyncEnabled: Boolean = false,
    val isNotifyEnabled: Boolean = false,
    val isAnalyticsEnabled: Boolean = false,
    val isLoggingEnabled: Boolean = false,
)
