package config

/**
 * Whether this is a developer build: the dev tools screen then shows the developer title and its
 * menu lists the developer tools. Set by the system property devBuild (-DdevBuild=true); a build
 * without it counts as a release build.
 */
object DevBuild {
    val DEV_BUILD: Boolean = java.lang.Boolean.getBoolean("devBuild")
}
