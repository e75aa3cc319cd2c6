/*
 * Lays out one scanned page as a card in a 17:22 proportion inside its parent and exposes a
 * floating menu of page actions. The constructor does all the setup: it computes card size and
 * image margins from the parent dimensions, then wires the card tap and each menu button to a
 * ScanPageListener callback that receives this holder. Setting bitmap pushes the image straight
 * into the ImageView. The two helper methods let callers measure that view and queue work on it.
 */
package com.ralmetia.scanner.controllers

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import resources.R
import app.loan3.MenuIconHelper

class ScanPageViewHolder(
    pageView: View,
    parentWidth : Int,
    parentHeight : Int,
    listener: ScanPageListener
) : RecyclerView.ViewHolder(
    pageView
) {
    interface ScanPageListener {
        fun onOpenPage(viewHolder: ScanPageViewHolder)
        fun onSharePage(viewHolder: ScanPageViewHolder)
        fun onCropPage(viewHolder: ScanPageViewHolder)
        fun onRetakePage(viewHolder: ScanPageViewHolder)
        fun onRenamePage(viewHolder: ScanPageViewHolder)
        fun onRemovePage(viewHolder: ScanPageViewHolder)
    }

    /**
     * The setter updates the view as well, so assigning null clears the shown image.
     */
    var bitmap : Bitmap? = null
        set(value) {
            field = value
            imageView.setImageBitmap(value)
        }
    private val imageView : ImageView
    init {
        // Page card in a 17:22 proportion, at most 80% of the parent in each direction
        var bookHeight = (parentHeight * 0.8).toInt()
        // Worked example: a 500x1000 parent gives height 800 and width 618. Since 618 exceeds 400,
        // width becomes 400 and height is recomputed as 517 to keep the proportion.
        var bookWidth = (bookHeight * 0.7727272727272727).toInt()
        val maxWidth = parentWidth * 0.8
        if (bookWidth > maxWidth) {
            bookWidth = maxWidth.toInt()
            bookHeight = (bookWidth * 1.2941176470588236).toInt()
        }
        // For that 400x517 card, both margins come to 31 pixels after truncation.
        val bookMarginHoriz = (bookWidth * 0.07764705882352942).toInt()
        val bookMarginVert = (bookHeight * 0.060000000000000005).toInt()

        val card = pageView.findViewById<CardView>(R.id.scan_page_image_card)
        val cardParams = card.layoutParams
        cardParams.height = bookHeight
        cardParams.width = bookWidth
        card.layoutParams = cardParams

        imageView = pageView.findViewById(R.id.scan_page_image_view)
        // The image wraps its content inside the card, inset by these margins on each side.
        val imageParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageParams.setMargins(bookMarginHoriz, bookMarginVert, bookMarginHoriz, bookMarginVert)
        imageView.layoutParams = imageParams

        val menu =
            pageView.findViewById<FloatingActionMenu>(R.id.scan_page_menu)
        MenuIconHelper.animateIconToggle(
            menu,
            R.drawable.menu_icon_collapsed,
            R.drawable.menu_icon_expanded
        )
        menu.close(false)
        // Tapping the card opens the page and also collapses the menu if it was open.
        pageView.setOnClickListener {
            listener.onOpenPage(this)
            menu.close(true);
        }

        // Share is the one action that leaves the menu open. Every other button closes it before
        // calling the listener.
        pageView.findViewById<FloatingActionButton>(R.id.scan_page_menu_share).setOnClickListener {
            listener.onSharePage(this)
        }
        pageView.findViewById<FloatingActionButton>(R.id.scan_page_menu_crop).setOnClickListener {
            menu.close(true)
            listener.onCropPage(this)
        }
        pageView.findViewById<FloatingActionButton>(R.id.scan_page_menu_retake).setOnClickListener {
            menu.close(true)
            listener.onRetakePage(this)
        }
        pageView.findViewById<FloatingActionButton>(R.id.scan_page_menu_rename).setOnClickListener {
            menu.close(true)
            listener.onRenamePage(this)
        }
        pageView.findViewById<FloatingActionButton>(R.id.scan_page_menu_remove).setOnClickListener {
            menu.close(true)
            listener.onRemovePage(this)
        }
    }

    /**
     * Fills the caller's Rect with the image view's visible area in global coordinates. The
     * Boolean result is dropped.
     */
    fun getVisibleRect(rect: Rect) {
        imageView.getGlobalVisibleRect(rect);
    }

    /**
     * Queues the runnable through the image view so it runs on the UI thread after work already
     * pending there.
     */
    fun postRunnable(runnable: Runnable) {
        imageView.post(runnable)
    }
}
