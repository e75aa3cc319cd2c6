/*
 * Describes one form field: its labels, limits, choices and behavior flags. A field is built
 * either by the constructor or from a JSON object through the companion's fromJson. The factory
 * reads each property under its JSON key, then passes all values positionally to the constructor.
 * Derived properties are computed from the finished instance. Equality and hashing depend only on
 * key, so collections treat two fields with the same key as one.
 */
package app.form

import app.util.getBoolean
import app.util.getInt
import app.util.getIntList
import app.util.optMapList
import app.util.getStringList
import app.util.getStringOrEmpty
import app.util.getStringOrNull
import org.json.JSONObject

/**
 * The constructor defaults min, max, maxChoices and minChoices to -1, while the JSON factory
 * passes 0 as the fallback for the same four, so a field's limits depend on how it was built.
 */
class CustomFormField(
        val text: String = "",
        val min: Int = -1,
        val max: Int = -1,
        val title: String = "",
        val key: String = "",
        val stateKey: String = "",
        val description: String = "",
        val type: String = "",
        val required: Boolean = false,
        val acceptRequired: Boolean = true,
        val editable: Boolean = true,
        val allowAllStates: Boolean = false,
        val otherValueRequiredWhenSelected: Boolean = false,
        val choices: List<String> = emptyList(),
        val options: List<CustomFormFieldOptions> = emptyList(),
        val maxChoices: Int = -1,
        val minChoices: Int = -1,
        val primaryButtonLabel: String? = null,
        val secondaryButtonLabel: String? = null,
        val headerText: String? = null,
        val footerText: String? = null,
        val showTextInput: String? = null,
        val indentations: List<Int> = emptyList(),
        val capitalize: String? = null,
        val remotePath: String? = null,
        val remoteCustom: Boolean = false) {


    companion object {

        /**
         * Several JSON keys differ from the property names: "state_key" feeds stateKey and
         * "otherRequiredWhenSelected" feeds otherValueRequiredWhenSelected. Null entries in
         * "indentations" are dropped. capitalize and remotePath are read with getStringOrEmpty,
         * unlike the other nullable strings, which use getStringOrNull. The final call is
         * positional, so its argument order must match the constructor exactly. Many neighbouring
         * parameters share a type (String, Boolean, Int), so a reorder would still compile and
         * silently swap values.
         */
        private val FROM_JSON_FACTORY: (JSONObject) -> CustomFormField = { json ->
            val text = json.getStringOrEmpty("text")
            val min = json.getInt("min", 0)
            val max = json.getInt("max", 0)
            val title = json.getStringOrEmpty("title")
            val key = json.getStringOrEmpty("key")
            val stateKey = json.getStringOrEmpty("state_key")
            val description = json.getStringOrEmpty("description")
            val type = json.getStringOrEmpty("type")
            val required = json.getBoolean("required", false)
            val acceptRequired = json.getBoolean("acceptRequired", true)
            val editable = json.getBoolean("editable", true)
            val allowAllStates = json.getBoolean("allowAllStates", false)
            val choices = json.getStringList("choices")
            val options = json.optMapList("options", CustomFormFieldOptions.maker)
            val maxChoices = json.getInt("max_choices", 0)
            val minChoices = json.getInt("min_choices", 0)
            val primaryButtonLabel = json.getStringOrNull("primary_button_label")
            val secondaryButtonLabel = json.getStringOrNull("secondary_button_label")
            val headerText = json.getStringOrNull("header_text")
            val footerText = json.getStringOrNull("footer_text")
            val showTextInput = json.getStringOrNull("showTextInput")
            val indentValues = json.getIntList("indentations").filterNotNull()
            val otherValueRequiredWhenSelected = json.getBoolean("otherRequiredWhenSelected", false)
            val capitalize = json.getStringOrEmpty("capitalize")
            val remotePath = json.getStringOrEmpty("remote_path")
            val remoteCustom = json.getBoolean("remote_custom", false)

            CustomFormField(
                    text, min, max, title, key, stateKey, description, type, required, acceptRequired, editable,
                    allowAllStates, otherValueRequiredWhenSelected, choices, options, maxChoices, minChoices,
                    primaryButtonLabel, secondaryButtonLabel, headerText, footerText, showTextInput, indentValues,
                    capitalize, remotePath, remoteCustom)
        }

        /**
         * Exposes the private factory lambda; every read returns that same instance, which can be
         * passed wherever a (JSONObject) -> CustomFormField is expected.
         */
        val fromJson: (JSONObject) -> CustomFormField
            get() = FROM_JSON_FACTORY
    }

    // Derived fields

    /** True when [showTextInput] is not blank and is one of the [choices]. */
    val otherChoiceSelected: Boolean = !showTextInput.isNullOrBlank() && choices.contains(showTextInput)
    /** Lookup key of the "other" value belonging to this field: [key] followed by "_other". */
    val otherKey = "${key}_other"
    /** Index of [showTextInput] in [choices], or -1 when [showTextInput] is blank. */
    val choiceIndex = if (showTextInput.isNullOrBlank()) -1 else choices.indexOf(showTextInput)
    /** The option labels when [options] is not empty, otherwise the [choices]. */
    val choiceValues: Array<String>
        get() = if (options.isNotEmpty()) options.map { it.label }.filterNotNull().toTypedArray()
        else choices.toTypedArray()

    /**
     * Compares type with t case-insensitively, so a type of "Checkbox" matches "checkbox".
     */
    fun isTypeIgnoreCase(t: String): Boolean = type.equals(t, ignoreCase = true)

    /**
     * Two fields are equal when their keys match, whatever their other values, so a field with
     * different text but the same key counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is CustomFormField && key == other.key
    }

    override fun hashCode(): Int {
        // Hashes key alone to stay consistent with equals.
        return key.hashCode()
    }

    /**
     * Output begins with the label CustomFormFieldDef and names some properties differently, such
     * as isRequired for required and isEditable for editable.
     */
    override fun toString(): String {
        return "CustomFormFieldDef(text=$text, min=$min, max=$max, title=$title, key=$key, " +
                "stateKey=$stateKey, description=$description, type=$type, isRequired=$required, " +
                "acceptRequired=$acceptRequired, isEditable=$editable, allowAllStates=$allowAllStates, " +
                "otherValueIsRequiredWhenSelected=$otherValueRequiredWhenSelected, " +
                "choices=$choices, options=$options, maxChoices=$maxChoices, minChoices=$minChoices, " +
                "primaryButtonLabel=$primaryButtonLabel, secondaryButtonLabel=$secondaryButtonLabel, " +
                "headerText=$headerText, footerText=$footerText, " +
                "showTextInput=$showTextInput, indentations=$indentations, capitalize=$capitalize, " +
                "remotePath=$remotePath, remoteCustom=$remoteCustom)"
    }




}
