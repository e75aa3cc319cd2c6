/*
 * Turns one action JSON object into CompleteActivityDetails.Action and back. fromJson reads the
 * object's keys in any order into local variables and builds the result once the loop stops, while
 * toJson writes all five keys back in a fixed order. Neither method opens or closes the JSON
 * object itself; a caller wraps the adapter with obj(), as this adapter does for argument.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.loan.graphql.LoanEntityAdapter as LoanEntity

/**
 * Maps CompleteActivityDetails.Action. "action" and "action_name" are required. "text", "icon"
 * and "argument" may be absent or null.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object ActionAdapter : Adapter<CompleteActivityDetails.Action> {
  /**
   * The position of each key here is the branch number in fromJson, so reordering this list
   * without renumbering the branches sends values to the wrong fields.
   */
  private val ACTION_KEYS: List<String> = listOf("action", "action_name", "text", "icon", "argument")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.Action {
    var action: String? = null
    var actionName: String? = null
    var text: String? = null
    var icon: String? = null
    var argument: CompleteActivityDetails.Argument? = null
    do {
      // selectName gives the position of the current key in ACTION_KEYS, and any other result ends
      // the loop. A repeated key is read again, and the later value replaces the earlier one.
      when (reader.selectName(ACTION_KEYS)) {
        0 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> actionName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object before LoanEntityAdapter reads it, and nullable()
        // turns a JSON null into a null argument.
        4 -> argument = LoanEntity.obj(true).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    } while (true)
    // The !! checks throw a NullPointerException when action or action_name never appeared. For
    // example, {"action":"open"} fails on action_name, while text, icon and argument simply stay
    // null.
    return CompleteActivityDetails.Action(
      action = action!!,
      action_name = actionName!!,
      text = text,
      icon = icon,
      argument = argument
    )
  }

  /**
   * Writes every key even when its value is null, so the output always carries all five names.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.Action,
  ) {
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("action_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.action_name)
    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("argument")
    LoanEntity.obj(true).nullable().toJson(writer, customScalarAdapters, value.argument)
  }
}
