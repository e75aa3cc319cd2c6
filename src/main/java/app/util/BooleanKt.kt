package app.util

/** True only for a non-null true (null and false are both not true). */
fun Boolean?.isTrue(): Boolean = this == true

/** False for null (RalmeTiaMain's stored tab-view setting). */
fun Boolean?.orFalse(): Boolean = this ?: false
