/*
 * A function that ignores its entry and always returns null.
 */
package app.solnolin.ui

import app.crm.SelectableLO

internal object NullKeyFunction: Function1<SelectableLO?, Any?> {
  override fun invoke(lo: SelectableLO?): Any? {
    return null
  }
}
