package app.state

/** A state that may carry an identifier. */
interface Identified {
    val id: String?
}
