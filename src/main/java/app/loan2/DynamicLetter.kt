/*
 * Holds one dynamic letter record parsed from JSON. The outer object's "guid" becomes
 * artifactGuid, while letterGuid is read from the nested "dynamicLetter" object through a second,
 * guid-only converter.
 */
package app.loan2

import app.util.getConverted
import app.util.getDate
import app.util.getStringOrEmpty
import java.util.Date
import org.json.JSONObject

data class DynamicLetter(
  val letterGuid: String,
  val artifactGuid: String,
  val createdAt: Date?,
  private val updatedAt: Date?,
  val letterName: String,
  val letterAmount: String,
  val borrowerName: String,
  private val imageUrl: String
) {

  companion object {
    private val FROM_JSON: (JSONObject) -> DynamicLetter = { fromJson(it) }
    /**
     * Reads only "guid" from the nested object that fromJson passes in for letterGuid.
     */
    private val GUID_FROM_JSON: (JSONObject) -> String = { guidFromJson(it) }

    /**
     * When getConverted yields null for "dynamicLetter", the elvis turns letterGuid into an empty
     * string, so the field stays non-null.
     */
    private fun fromJson(it: JSONObject) = DynamicLetter(
      artifactGuid = it.getStringOrEmpty("guid"),
      // the letter's own guid sits in the nested "dynamicLetter" object
      letterGuid = (it.getConverted("dynamicLetter", GUID_FROM_JSON) ?: ""),
      createdAt = it.getDate("createdAt"),
      updatedAt = it.getDate("updatedAt"),
      letterName = it.getStringOrEmpty("letterName"),
      letterAmount = it.getStringOrEmpty("letterAmount"),
      borrowerName = it.getStringOrEmpty("borrowerFullName"),
      imageUrl = it.getStringOrEmpty("imageUrl")
    )

    private fun guidFromJson(it: JSONObject) = it.getStringOrEmpty("guid")
  }
}
