/*
 * Turns one AUS finding message into a positioned ReportItem2. fromMessage takes its position from
 * a shared ValueHolder counter, so callers sharing one holder get consecutive positions in call
 * order. It builds the title from the lender text and message id, then chooses a row parser by
 * message_name. Every table parser treats the first table row as the header; only the
 * strengths-and-risk-factors case reads lender_parameter values instead of the table.
 */
package app.summary

import app.api2.ValueHolder
import app.graphql.IconIds
import app.loan.graphql.AusFindingMessageType
import app.util.formatAsCurrency
import app.util.formatCurrencyWithGrouping

class ReportItem2(val position: Int, lenderText: String?, over: Int?, val items: List<ReportItem>?, val kind: ReportKind?) : ReportItem() {
    /**
     * Two spaces sit before the parenthesis, e.g. "Low score" and 12 give "Low score  (MSG ID
     * 12)".
     */
    val title: String = "$lenderText  (MSG ID $over)"

    /**
     * Only D1C carries an icon id; the other kinds carry -1.
     */
    enum class ReportKind(val badge: Int) {
        D1C(IconIds.DAY1_CERTAINTY), REMOVED(-1), CHANGED(-1), ADDED(-1);

        companion object {
            /**
             * Only "Day1Certainty" maps to a kind, so REMOVED, CHANGED and ADDED never come from
             * this lookup.
             */
            fun fromSubType(s: String?) = when (s) {
                "Day1Certainty" -> D1C
                else -> null
            }
        }
    }


    companion object {

        /**
         * Each body row is keyed by its first cell, and the remaining header cells are zipped with
         * the remaining body cells. For example, header [Name, Status, Balance] and row [Card,
         * Open, 500] give NamedTable("Card", {Status=Open, Balance=500}). A row whose cell count
         * differs from the header is dropped.
         */
        private fun AusFindingMessageType.tableRows(): List<NamedTable>? {
            return this.lender_message_table_row?.filterNotNull()?.let {
                // An empty row list gives no rows, since a header row is needed.
                val header = it.firstOrNull()?.column?.mapNotNull { col -> col?.value?.trim() } ?: return@let null
                it.drop(1).mapNotNull { row ->
                    row.column?.mapNotNull { col -> col?.value?.trim() }
                        ?.takeIf { body -> header.size == body.size }
                        ?.let { body -> NamedTable(body.firstOrNull(), header.drop(1).zip(body.drop(1)).toMap()) }
                }
            }
        }

        /**
         * The header row is skipped. A row [Score, "700 720"] gives ScoreSection("Score", [700,
         * 720]). A row with no non-null cells is dropped.
         */
        private fun AusFindingMessageType.simpleRows(): List<ScoreSection>? {
            // The last cell is split on single spaces, so doubled spaces yield empty entries, and
            // a one-cell row uses that cell as both name and values.
            return lender_message_table_row?.filterNotNull()?.drop(1)?.mapNotNull { row ->
                row.column?.mapNotNull { it?.value?.trim() }?.takeIf { it.isNotEmpty() }?.let { section ->
                    ScoreSection(section.firstOrNull(), section.last().split(" "))
                }
            }
        }

        /**
         * Each body row becomes a map keyed by header plus ":", with cells under amount, balance,
         * price or total headers (any case) formatted as currency.
         */
        private fun AusFindingMessageType.amountRows(): List<Map<String, String>>? {
            val currencyColumns = listOf("amount", "balance", "price", "total")

            val tableData = this.lender_message_table_row?.filterNotNull()?.let { table ->
                val headers = table.firstOrNull()?.column?.mapNotNull { it?.value } ?: return@let null

                // A single header cell may hold all column names separated by "|"
                val headersFinal = if (headers.size == 1 && headers.first().contains("|")) {
                    // Split parts are not trimmed, so "Name | Balance" yields " Balance", which
                    // misses the currency list.
                    headers.first().split("|")
                } else {
                    headers
                }

                // Rows with a null column list are skipped before the width check.
                val rows = table.drop(1).mapNotNull { tableRow -> tableRow.column }

                // The return inside this lambda leaves amountRows itself, so one mismatched row
                // makes the result null rather than an empty list.
                rows.map { tableRow ->
                    val rowValues = tableRow.mapNotNull { it?.value }
                    // A row that does not fit the header discards the whole table
                    if (headersFinal.size != rowValues.size) return null
                    mapOf(*rowValues.mapIndexed { index, value ->
                        val header = headersFinal[index]
                        val lo = header.lowercase()
                        if (currencyColumns.contains(lo)) header.plus(":") to value.formatAsCurrency()
                        else header.plus(":") to value
                    }.toTypedArray())
                }
            }

            // A missing table or header gives an empty list, not null.
            return tableData ?: emptyList()
        }

        /**
         * Output order is the grand total, then each group in first-seen order as a subtotal
         * followed by its line items in reverse order. Rows [Wages, Job A, 1000], [Wages, Job B,
         * 500] and [Rental, Unit, 200] give 1700, then Wages 1500, Job B 500, Job A 1000, then
         * Rental 200, Unit 200.
         */
        private fun AusFindingMessageType.incomeRows(): List<ReportItem>? {
            // Any message name other than LIST-INCOME-USED, including the assets message, gets the
            // assets label.
            val incomeKey = if (this.message_name == "LIST-INCOME-USED") "res:du.total_income" else "res:du.total_assets"

            return lender_message_table_row?.filterNotNull()?.let { table ->
                val header = table.firstOrNull()?.column?.mapNotNull { it?.value?.trim() } ?: return@let null

                val section = table.drop(1).mapNotNull { row ->
                    row.column?.mapNotNull { it?.value?.trim() }?.takeIf { it.size == header.size }
                }

                val totalAmount = section.sumOf { it.last().toDouble() }
                val totalText = Item.KeyValueEntry(incomeKey, totalAmount.formatCurrencyWithGrouping())

                val keys = section.map { it[0] }.distinct()
                val subTotals = section.groupBy { it[0] }.mapValues { it.value.sumOf { description -> description.last().toDouble() } }

                // Each line item is put in front of the ones already collected for its group
                val itemList = LinkedHashMap<String, List<Item.NumericEntry>>()
                for (row in section) {
                    itemList[row[0]] = listOf(Item.NumericEntry(row[1], row.last().toDouble().formatCurrencyWithGrouping())) +
                        (itemList[row[0]] ?: listOf())
                }

                val incomeTable = mutableListOf<ReportItem>(totalText)
                for (key in keys) {
                    val amount = subTotals[key] ?: continue
                    incomeTable.add(Item.TextEntry(key, amount.formatCurrencyWithGrouping()))
                    itemList[key]?.let { incomeTable.addAll(it) }
                }
                incomeTable
            }
        }

        /**
         * Each body row pairs its first cell with its last cell, and a later duplicate key
         * overwrites an earlier one. The result is always one TableItem, which is empty when the
         * table has only a header.
         */
        private fun AusFindingMessageType.riskRows(): List<TableItem>? {
            return lender_message_table_row?.filterNotNull()?.let { table ->
                table.drop(1).map { row ->
                    row.column?.let {
                        val key = it.firstOrNull()?.value ?: return@let null
                        val value = it.lastOrNull()?.value ?: return@let null
                        key to value
                    }
                }.mapNotNull { it }.toMap().let {
                    listOf(TableItem(it))
                }
            }
        }

        /**
         * The counter advances even when the message yields no items. An unknown name whose
         * structure is not "list" gives null items.
         */
        val fromMessage: (AusFindingMessageType, ValueHolder<Int>) -> ReportItem2 = { message, count ->
            // The item takes the current counter value, the counter moves on by one
            val idx = count.value
            count.value = idx + 1

            val lenderText = message.lender_message_line?.text
            val over = message.message_id
            val kind = ReportKind.fromSubType(message.message_sub_type2)

            val output: List<ReportItem>? = when (message.message_name) {
                "LIST-INCOME-USED" -> message.incomeRows()
                "SFC-LIST" -> message.riskRows()
                "LIST-ASSETS-USED-FOR-AVAILABLE" -> message.incomeRows()
                "REASON-STRENGTHS-RISK-FACTORS" ->
                    message.lender_parameter?.mapNotNull { it?.parameter_value }?.let {
                        listOf(FactorSection(it))
                    }
                "CREDIT-SCORE-OBSERVATION" -> message.simpleRows()
                "CREDIT-REPORT-OBSERVATION" -> message.tableRows()
                else ->
                    if (message.message_structure?.lowercase() == "list")
                        message.amountRows()?.let {
                            listOf(ListSection(it))
                        }
                    else null
            }

            ReportItem2(idx, lenderText, over, output, kind)
        }
    }
}
