package app.crashlytics

import com.google.firebase.crashlytics.internal.metadata.UserMetadata

/**
 * Holds the user metadata of a crash reporting session.
 */
class SessionMetadata(private val userMetadata: UserMetadata)
