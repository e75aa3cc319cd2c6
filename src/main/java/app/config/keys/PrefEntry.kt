package app.config.keys

/** A preference key; entries kept across sessions survive AppPrefs.clearAll(). */
interface PrefEntry {
    val key: String
    val keepAcrossSessions: Boolean
}
