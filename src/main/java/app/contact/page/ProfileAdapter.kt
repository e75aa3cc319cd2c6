/*
 * Shows contacts as profile tiles through a `ListAdapter` diffed by contact guid. Each holder gets
 * the shared initials renderer and one pixel size. Taps go into a `PublishSubject` exposed
 * read-only by `clicks()`, and `listChangeListener` runs after each list is committed.
 */
package app.contact.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.common.theme.LayoutIds
import app.contacts.model.Contact
import app.forms3.InitialsAvatarRenderer
import app.common.theme.DimenIds
import app.loan3.ImageLoaderHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProfileAdapter(context: Context, private val imageUtils: ImageLoaderHelper, private val listChangeListener: () -> Unit): ListAdapter<Contact, ProfileViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows with the same guid count as the same item. Whether such a row is re-bound then
         * depends on `Contact` equality.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Contact>() {
            override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean {
                return oldItem.contactID.guid == newItem.contactID.guid
            }
        }
    }

    private val inflater = LayoutInflater.from(context)

    private val tileProvider = InitialsAvatarRenderer(context)

    private val clickSubject = PublishSubject.create<Contact>()

    /**
     * The size in pixels is used as both the width and the height of each initials tile.
     */
    private val itemSize = context.resources.getDimensionPixelSize(DimenIds.j)

    /**
     * Runs after each committed `submitList`, including an empty list. The listener fires after
     * the adapter's own handling.
     */
    override fun onCurrentListChanged(previousList: MutableList<Contact>, currentList: MutableList<Contact>) {
        super.onCurrentListChanged(previousList, currentList)
        listChangeListener()
    }

    /**
     * `hide()` hands out a view that cannot be cast back to push events. A `PublishSubject`
     * replays nothing, so taps made before anyone subscribes are lost.
     */
    fun clicks(): Observable<Contact> = clickSubject.hide()

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        with(getItem(position)) {
            // A null item binds the holder with no arguments, which clears the name and the click
            // listener.
            if (this == null) {
                holder.invoke()
            } else {
                holder.invoke(this) {
                    clickSubject.onNext(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        // `attachToRoot` is false because `RecyclerView` adds the view itself. The parent is still
        // used for layout params.
        val view = inflater.inflate(LayoutIds.l, parent, false)
        return ProfileViewHolder(view, tileProvider, imageUtils, itemSize)
    }
}
