/*
 * Pairs two optional AUSComparableCategory results, either of which may be absent.
 */
package app.draveZa

data class AUSComparable(
    val duComparable: AUSComparableCategory?,
    val lpaComparable: AUSComparableCategory?
)
