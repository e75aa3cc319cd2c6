/*
 * Shows one document as a card: a horizontal strip of page thumbnails, text fields for status,
 * date, name, type and folder, and a floating action menu whose buttons depend on the document's
 * state. The holder owns a private PageAdapter that keeps its own copy of the page list and asks
 * the ThumbnailProvider for each bitmap when a thumbnail is bound. Menu buttons close the menu and
 * then pass this holder to the PageActionListener. bind must run for each document shown, since it
 * resets the page list, the visible buttons and the menu's open state.
 */
package com.ralmetia.scanner.controllers

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import app.decoration.SpacingItemDecoration
import app.documents.Document
import app.documents.Page
import io.reactivex.functions.Consumer
import resources.R
import app.util.hide
import app.util.show
import app.loan3.MenuIconHelper

class DocumentPageViewHolder(
    private val pageView: View,
    listener: PageActionListener,
    private val provider: ThumbnailProvider
) :
    RecyclerView.ViewHolder(pageView)
{
    /**
     * Each callback receives the holder itself, so the listener can find the bound position or
     * call getLastPageData.
     */
    interface PageActionListener {
        fun onEditClick(viewHolder: DocumentPageViewHolder)
        fun onDeleteClick(viewHolder: DocumentPageViewHolder)
        fun onShareClick(viewHolder: DocumentPageViewHolder)
    }

    /**
     * The provider is handed a Consumer to call with the bitmap. The adapter passes the thumbnail
     * holder's setBitmap, so the image appears whenever the provider delivers it.
     */
    fun interface ThumbnailProvider {
        fun loadThumbnail(pageData: Page, callback: Consumer<Bitmap>)
    }

    private val adapter : PageAdapter
    private val actionMenu: FloatingActionMenu

    /**
     * Opens or closes the menu with animation. Taps on the card and on the thumbnail strip both
     * call it.
     */
    private fun toggleMenu() {
        if (actionMenu.isOpened) {
            actionMenu.close(true)
        } else {
            actionMenu.open(true)
        }
    }

    init {
        val pageList: RecyclerView = pageView.findViewById(R.id.a_page_page_list)
        actionMenu = pageView.findViewById(R.id.a_page_action_menu)

        pageList.setHasFixedSize(true)
        val manager = LinearLayoutManager(pageView.getContext())
        manager.orientation = RecyclerView.HORIZONTAL
        pageList.addItemDecoration(SpacingItemDecoration(10))
        pageList.setLayoutManager(manager)
        adapter = PageAdapter()
        pageList.setAdapter(adapter)
        MenuIconHelper.animateIconToggle(
            actionMenu,
            R.drawable.menu_icon_collapsed,
            R.drawable.menu_icon_expanded
        )
        // Starts closed without animation, so a newly created card never shows the menu expanded.
        actionMenu.close(false)
        // Edit and delete close the menu with animation before notifying, so it is already
        // collapsing when the listener reacts.
        actionMenu.findViewById<FloatingActionButton>(R.id.a_page_edit_button)
            .setOnClickListener {
                actionMenu.close(true)
                listener.onEditClick(this)
            }
        actionMenu.findViewById<FloatingActionButton>(R.id.a_page_delete_button)
            .setOnClickListener {
                actionMenu.close(true)
                listener.onDeleteClick(
                    this
                )
            }

        // The share, check and upload-status buttons all report onShareClick. These lookups use
        // safe calls, so a layout without any of them does not throw here.
        val shareListener = View.OnClickListener {
            actionMenu.close(true)
            listener.onShareClick(this)
        }
        actionMenu.findViewById<FloatingActionButton>(R.id.a_page_share_button)?.setOnClickListener(shareListener)
        actionMenu.findViewById<FloatingActionButton>(R.id.a_page_check_button)?.setOnClickListener(shareListener)
        actionMenu.findViewById<FloatingActionButton>(R.id.a_page_upload_status_button)?.setOnClickListener(shareListener)


        pageView.setOnClickListener { toggleMenu() }
        pageList.setOnClickListener { toggleMenu() }
    }



    /**
     * Returns null when the bound document has no pages, otherwise the last entry of the list most
     * recently passed to bind.
     */
    fun getLastPageData() : Page? {
        return adapter.getLastPageData()
    }

    fun bind(
        docData: Document,
        pages: List<Page>
    ) {
        adapter.setPages(pages)
        // The page-count row is hidden for an empty list, otherwise shown with the count; for
        // example, three pages show "3".
        if (pages.isEmpty()) {
            pageView.findViewById<View>(R.id.a_page_page_count_layout).hide()
        } else {
            pageView.findViewById<LinearLayout>(R.id.a_page_page_count_layout).visibility =
                View.VISIBLE
            pageView.findViewById<TextView>(R.id.a_page_page_count_text).text =
                pages.size.toString()
        }

        // A document with a sent timestamp is labelled SENT and any other DRAFT. The type label
        // depends only on hasExternalPath.
        pageView.findViewById<TextView>(R.id.a_page_doc_status_text).text =
            if (docData.hasSentTimestamp()) "SENT" else "DRAFT"
        pageView.findViewById<TextView>(R.id.a_page_doc_date_text).text = docData.getFormattedTimestamp()
        pageView.findViewById<TextView>(R.id.a_page_doc_name_text).text = docData.name
        pageView.findViewById<TextView>(R.id.a_page_doc_type_text).setText(
            if (docData.hasExternalPath()) R.string.doc_type_external else R.string.doc_type_local
        )
        // The folder prefix is shown and the folder text filled only when the document has a
        // folder name.
        if (docData.hasFolderName()) {
            pageView.findViewById<View>(R.id.a_page_doc_folder_prefix).show()
            pageView.findViewById<TextView>(R.id.a_page_doc_folder_text).text =
                docData.folderName
        } else {
            pageView.findViewById<View>(R.id.a_page_doc_folder_prefix).hide()
        }

        val menuShareButton = pageView.findViewById<FloatingActionButton>(R.id.a_page_share_button)
        val menuCheckButton = pageView.findViewById<FloatingActionButton>(R.id.a_page_check_button)
        val menuUploadStatusButton =
            pageView.findViewById<FloatingActionButton>(R.id.a_page_upload_status_button)
        val menuDeleteButton =
            pageView.findViewById<FloatingActionButton>(R.id.a_page_delete_button)
        val uploadStatuView = pageView.findViewById<LinearLayout>(R.id.upload_status_layout)
        // Chooses one of three button sets. With a sent timestamp: the check button plus the
        // upload-status row showing the sent time. With an external path: share only. Otherwise:
        // upload-status and delete. Chosen buttons become VISIBLE if the menu is open at that
        // moment and INVISIBLE if not. The rest go through hide().
        val isDraft = docData.hasSentTimestamp()
        if (isDraft) {
            menuCheckButton!!.visibility = if (actionMenu.isOpened) View.VISIBLE else View.INVISIBLE
            menuShareButton.hide()
            menuUploadStatusButton.hide()
            menuDeleteButton.hide()
            uploadStatuView.show()
            pageView.findViewById<TextView>(R.id.upload_status_text).text =
                docData.getFormattedSentTimestamp()
        } else if (docData.hasExternalPath()) {
            menuCheckButton.hide()
            menuShareButton!!.visibility = if (actionMenu.isOpened) View.VISIBLE else View.INVISIBLE
            menuUploadStatusButton.hide()
            menuDeleteButton.hide()
            uploadStatuView.hide()
        } else {
            menuCheckButton.hide()
            menuShareButton.hide()
            menuUploadStatusButton!!.visibility =
                if (actionMenu.isOpened) View.VISIBLE else View.INVISIBLE
            menuDeleteButton!!.visibility = if (actionMenu.isOpened) View.VISIBLE else View.INVISIBLE
            uploadStatuView.hide()
        }
        // Closing without animation at the end of every bind keeps a recycled holder from carrying
        // the previous document's open menu into the new one.
        actionMenu.close(false)
    }


    /**
     * An inner class, so it can reach provider and pageView from the enclosing holder.
     */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This list belongs to the adapter. setPages replaces its contents and does not keep the
         * caller's list.
         */
        private val pages = ArrayList<Page>()
        fun getLastPageData() : Page? {
            return if (pages.isEmpty()) null else pages[pages.size - 1]
        }

        /**
         * Looks up the page at the adapter position and asks the provider for its thumbnail,
         * targeting this thumbnail holder.
         */
        fun onBindPage(
            thumbnailViewHolder: ThumbnailViewHolder,
            index: Int
        ) {
            val page = pages[index]
            provider.loadThumbnail(
                page,
                thumbnailViewHolder::setBitmap
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
            val sta = LayoutInflater.from(pageView.context)
            val view = sta.inflate(R.layout.a_item_page_thumbnail, parent, false)
            return ThumbnailViewHolder(view)
        }

        /**
         * Clears the list, copies the new pages in, then notifyDataSetChanged rebinds every
         * thumbnail. An empty list leaves the strip empty.
         */
        fun setPages(newPages: List<Page>) {
            pages.clear()
            pages.addAll(newPages)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        /**
         * The cast holds because onCreateViewHolder only creates ThumbnailViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            onBindPage(holder as ThumbnailViewHolder, position)
        }

    }

    private inner class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Finds the ImageView on every call rather than caching it.
         */
        fun setBitmap(b: Bitmap) {
            itemView.findViewById<ImageView>(R.id.a_item_page_thumbnail_image).setImageBitmap(b)
        }
    }

}
