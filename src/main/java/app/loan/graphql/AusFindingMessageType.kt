/*
 * Holds one finding message as nullable fields, with nested classes for its text line, its table
 * rows and its lender parameters.
 */
package app.loan.graphql

data class AusFindingMessageType(
    val lender_message_line: LenderMessageLine?,
    val lender_message_table_row: List<LenderMessageTableRow?>?,
    val lender_parameter: List<LenderParameter?>?,
    val message_id: Int?,
    val message_name: String?,
    val message_type: String?,
    val message_sub_type1: String?,
    val message_sub_type2: String?,
    val message_structure: String?
) { data class Column(
    val `value`: String?
)

data class LenderMessageLine(
    val `text`: String?
)

/**
 * A table row is a nullable list of Column values, each carrying one nullable string.
 */
data class LenderMessageTableRow(
    val column: List<Column?>?
)

data class LenderParameter(
    val parameter_number: Int?,
    val parameter_name: String?,
    val parameter_value: String?
) }
