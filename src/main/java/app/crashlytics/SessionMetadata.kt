package app.crashlytics

import T4.m_2

/**
 * Holds the user metadata of a crash reporting session.
 */
class SessionMetadata(private val userMetadata: m_2)
