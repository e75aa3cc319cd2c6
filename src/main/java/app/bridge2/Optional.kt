/*
 * Wraps a nullable value of any type, compared by its content.
 */
package app.bridge2

data class Optional(val value: Any?)
