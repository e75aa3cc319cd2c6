/*
 * Describes a small button whose title and action are always present, while its icons, style and
 * card settings are optional.
 */
package app.loan.graphql

data class SmallButtonFragment(
    val __typename: String,
    val title: String,
    val icon: String?,
    val action: String,
    val actionIcon: String?,
    val appendedIcon: Boolean?,
    val appendedIconText: String?,
    val inCard: Boolean?,
    val style: String?,
    val cardColor: String?,
)
