/*
 * Gives DiffUtil two list snapshots and decides identity only through equals on the items.
 */
package app.bridge2

import androidx.recyclerview.widget.DiffUtil
import app.ui2.BottomNavItem

class MenuDiffCallback<T>(
  private val oldList: List<T>,
  private val newList: List<T>,
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldList.size

  override fun getNewListSize(): Int = newList.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldList[oldItemPosition] == newList[newItemPosition]

  /**
   * Contents count as unchanged exactly when the items are equal, so DiffUtil never reports an
   * in-place change.
   */
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    areItemsTheSame(oldItemPosition, newItemPosition)
}
