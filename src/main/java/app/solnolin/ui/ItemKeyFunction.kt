/*
 * Maps an index to a value by applying the wrapped function to that list entry.
 */
package app.solnolin.ui

import app.crm.SelectableLO

internal class ItemKeyFunction(private val keyFunction: Function1<SelectableLO?, Any?>, private val list: List<SelectableLO?>): Function1<Int, Any?> {
  override fun invoke(index: Int): Any? {
    return keyFunction(list.get(index))
  }
}
