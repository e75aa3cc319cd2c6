/*
 * Holds a base URL and any number of command key strings.
 */
package app.graphql

class ServiceConfig(
  val baseUrl: String,
  vararg val commandKeys: String,
)
