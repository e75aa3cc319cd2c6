/*
 * Converts a custom form request's form_type and button_label between JSON and
 * AllowableCustomFormRequestsFragment. fromJson reads the fields by name until selectName yields
 * an unhandled index, and toJson writes them back in list order inside an object the caller has
 * already opened.
 */
package app.loan.graphql

import app.graphql.adapter2.OtherScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.CustomFormType

@Suppress(names = ["NAME_SHADOWING", "UNCHECKED_CAST"])
object FormButtonAdapter : Adapter<AllowableCustomFormRequestsFragment> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllowableCustomFormRequestsFragment {
      var formType: CustomFormType? = null
      var buttonLabel: String? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // form_type is decoded by OtherScalarAdapter rather than by a built-in string adapter.
          0 -> formType = OtherScalarAdapter.fromJson(reader, customScalarAdapters)
          1 -> buttonLabel = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break@loop
        }
      }
      // Both fields are required; a missing one makes !! throw a NullPointerException.
      return AllowableCustomFormRequestsFragment(
      form_type = formType!!,
      button_label = buttonLabel!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllowableCustomFormRequestsFragment) {
    value.apply {
          writer.name("form_type")
    OtherScalarAdapter.toJson(writer, customScalarAdapters, form_type)

          writer.name("button_label")
    StringAdapter.toJson(writer, customScalarAdapters, button_label)

        }
    }


    /**
     * Index 0 is form_type and 1 is button_label, matching the cases in fromJson.
     */
    private val RESPONSE_NAMES = listOf("form_type",
      "button_label")
  
}
