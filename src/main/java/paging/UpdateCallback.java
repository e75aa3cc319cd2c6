/*
 * Single callback that receives a PagingState through onUpdate.
 */
package paging;

import androidx.paging.PagingState;

public interface UpdateCallback {
    void onUpdate(PagingState pagingState);
}
