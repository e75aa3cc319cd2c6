/*
 * Feeds paged contacts into a RecyclerView, giving each position a view type (placeholder, divider
 * or contact), inflating the matching holder and binding it. Contact rows use a compact holder or
 * ContactViewHolder2 depending on compactMode. Both share one image loader, one avatar renderer or
 * tile provider, and one pixel size, all created with the adapter. Taps on bound contacts are
 * pushed into a PublishSubject that callers observe through clicks. Lists come in through submit
 * or items, which cast them to PagedList.
 */
package app.contact.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.contact.ContactDivider
import app.contacts.cards.TileProvider
import app.contacts.model.Contact
import app.forms3.InitialsAvatarRenderer
import app.common.theme.DimenIds
import app.graphql.LayoutIds
import app.loan3.ImageLoaderHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ItemAdapter(private val context: Context,
                  private val imageUtils: ImageLoaderHelper,
                  private val compactMode: Boolean = false) : PagedListAdapter<Contact, BaseContactViewHolder>(Companion.DIFF_CALLBACK) {
    companion object {
        /**
         * Returns the same instance this adapter diffs with.
         */
        fun getDiffCallback(): DiffUtil.ItemCallback<Contact> {
            return DIFF_CALLBACK
        }
        /**
         * DiffUtil uses these two checks to decide which rows move and which get rebound. Items
         * match when they are equal, and their contents match when their contactID guids match.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Contact>() {
            override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean =
                    oldItem == newItem

            override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean =
                    oldItem.contactID.guid == newItem.contactID.guid
        }
    }

    private val inflater = LayoutInflater.from(context)
    private val resourceHelper = InitialsAvatarRenderer(context)
    private val tileProvider = TileProvider(context)
    /**
     * The size is read once and passed to both contact holders as the avatar's width and height.
     */
    private val imageSize = context.resources.getDimensionPixelSize(DimenIds.contactImageSize)
    /**
     * hide() hands out a read-only Observable, so outside code cannot emit into the subject.
     * Subscribers receive only taps made after they subscribe.
     */
    val clicks: Observable<Contact>
    get() {
        return clickSubject.hide()
    }

    /**
     * Declared after clicks, but that getter only runs on access, which happens after construction
     * has set this field.
     */
    private val clickSubject = PublishSubject.create<Contact>()

    /**
     * Shows the contact pages that the contact list view model hands on (their LiveData is typed
     * as a List but carries the PagedList that the repository builds); null empties the list.
     */
    fun submit(contacts: List<Contact>?) = submitList(contacts as PagedList<Contact>?)

    /** The pages shown (the share flow's partner picker sets them); null empties the list. */
    var items: List<Contact>?
        get() = currentList
        set(value) = submit(value)

    /** Empties the list. */
    fun clear() = submitList(null)

    /**
     * A null item is a page that has not loaded yet, so the holder is bound with no arguments.
     */
    override fun onBindViewHolder(holder: BaseContactViewHolder, position: Int) {
        val contact = getItem(position)
        if (contact == null) {
            holder.bind()
        } else {
            // The callback is the subject's onNext, so tapping a row emits its contact to every
            // clicks subscriber.
            holder.bind(contact, clickSubject::onNext)
        }
    }

    /**
     * The viewType values come from getItemViewType. A placeholder reuses the info-row layout, and
     * a divider gets the divider layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContactViewHolder {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(LayoutIds.infoRow, parent, false)
                LinkItemViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(LayoutIds.dividerRow, parent, false)
                InitialsViewHolder(view)
            }
            else -> {
                if (this.compactMode) {
                    val view = inflater.inflate(LayoutIds.compactContactRow, parent, false)
                    // A font scale above 1, for example 1.3, sets largeScale for the compact
                    // holder.
                    val scale = context.resources.configuration.fontScale
                    val largeScale = scale > 1f
                    ContactViewHolder(view, imageUtils, resourceHelper, imageSize, largeScale)
                } else {
                    val view = inflater.inflate(LayoutIds.infoRow, parent, false)
                    ContactViewHolder2(view, imageUtils, tileProvider, imageSize)
                }
            }
        }

    }

    // 0: placeholder (item not loaded yet), 1: divider, 2: contact
    override fun getItemViewType(position: Int): Int {
        // Any exception from the lookup is treated as the placeholder type.
        return try {
            when(getItem(position)) {
                is ContactDivider -> 1
                null -> 0
                else -> 2
            }
        } catch (e: Exception) {
            0
        }
    }
}
