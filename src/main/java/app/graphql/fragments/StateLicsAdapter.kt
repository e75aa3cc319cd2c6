/*
 * Converts a LoProfileFragment.Branch, which carries only its state_lics list, between JSON and
 * Kotlin, delegating each list element to ContentAdapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.fragments.LoProfileFragment.Branch

object StateLicsAdapter : Adapter<Branch> {
  private val RESPONSE_KEYS = listOf(
    "state_lics"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Branch {
    var _stateLics: List<LoProfileFragment.StateLicTwo>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Elements are buffered through obj(true). A null array or a missing key both leave
        // stateLics null, and any other key in the branch object is skipped.
        0 -> _stateLics = ContentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Branch(
      stateLics = _stateLics
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Branch) {
    writer.name("state_lics")
    ContentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.stateLics)
  }
}
