package app.util

/** True only for a non-null true (null and false are both not true). */
fun Boolean?.isTrue(): Boolean = this == true

/** True only for a non-null false (null and true are both not false). */
fun Boolean?.isFalse(): Boolean = this == false
/** False for null (RalmeTiaMain's stored tab-view setting). */
fun Boolean?.orFalse(): Boolean = this ?: false
