/*
 * Card view that shows one document item: a tinted badge and icon, a title, a subtitle and a
 * thumbnail, plus status overlays for submission. setUpData must run first because it assigns
 * document, which openDocument, updateClickState and every show method read. cardObserver maps
 * each SubmitState it receives to showSubmitting, showSubmitted or showFailed. Each of these sets
 * whether taps open the document, how dim the preview is, and the status text and colours. Enabled
 * taps pass the document to a ValvoRioActivity host.
 */
package com.ralmetia.borrower.valvoRio.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import bindings.DocumentPortalDocCardBinding
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import model.DocumentPortalItem as ValvoRioItem
import app.graphql.IconIds
import app.graphql.ResourceIds2
import app.common.theme.StringIds
import app.util.hide
import app.util.show

class ValvoRioDocCard constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr) {

    private var binding: DocumentPortalDocCardBinding
    var successColor = 0
    var accentColor = 0
    var failedColor = 0
    var cautionColor = 0
    lateinit var document: ValvoRioItem.Document

    init {
        // The four colours are resolved once per card with no theme and reused by every state
        // change.
        loadColors()
        // With attachToParent set to true, the inflated layout becomes this card's child.
        binding = DocumentPortalDocCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Property initialisers and init blocks run in declaration order, so this observer is created
     * after init has inflated binding.
     */
    val cardObserver = Observer<ValvoRioItem.Document.SubmitState>(this::onSubmitStateChanged)
    private fun onSubmitStateChanged(state: ValvoRioItem.Document.SubmitState) {
        when(state){
            ValvoRioItem.Document.SubmitState.SUBMITTING -> {
                showSubmitting()
            }
            ValvoRioItem.Document.SubmitState.SUBMITTED -> {
                showSubmitted()
            }
            ValvoRioItem.Document.SubmitState.FAILED -> {
                showFailed()
            }
        }
    }

    private fun loadColors() {
        successColor = context.resources.getColor(StringIds.successColor, null)
        accentColor = context.resources.getColor(StringIds.accentColor, null)
        failedColor = context.resources.getColor(StringIds.failedColor, null)
        cautionColor = context.resources.getColor(StringIds.cautionColor, null)
    }

    private fun setUpClick(canBeClicked: Boolean) {
        if (canBeClicked) {
            binding.root.setOnClickListener { openDocument() }
        } else {
            // Swallow taps while the card is not clickable
            binding.root.setOnClickListener {  }
        }

    }

    fun openDocument() {
        when(context){
            is ValvoRioActivity -> {
                (context as ValvoRioActivity).openDocumentItem(document)
            }
        }

    }

    fun updateClickState(clickable: Boolean) {
        // A submitted card keeps its locked, dimmed look, so click-state changes are ignored for
        // it.
        if(document.status.value != ValvoRioItem.Document.SubmitState.SUBMITTED){
            setUpClick(clickable)
            // For example, clickable false gives alpha 0.25 and a no-op listener, and clickable
            // true restores alpha 1 and openDocument.
            binding.previewImage.alpha = if (clickable) 1F else 0.25F
        }
    }

    fun showSubmitted() {
        setUpClick(false)
        binding.previewImage.alpha = 0.25F
        // The click lock and dimming always apply, but badge, icon and text change only when the
        // document has a previewUrl.
        document.previewUrl?.let {
            binding.badgeBackground.setColorFilter(successColor)
            binding.statusIcon.drawable.setTint(successColor)
            binding.statusText.text = resources.getString(ResourceIds2.statusSubmitted)
            binding.statusText.setTextColor(successColor)
            binding.submittingGroup.hide()
            binding.submittedGroup.show()
        }
    }

    fun showSubmitting() {
        setUpClick(false)
        binding.previewImage.alpha = 0.25F
        // Unlike the other states, the badge and icon keep their current tint; only the text turns
        // to the caution colour.
        document.previewUrl?.let {
            binding.statusText.text = resources.getString(ResourceIds2.statusSubmitting)
            binding.statusText.setTextColor(cautionColor)
            binding.submittingGroup.show()
            binding.submittedGroup.hide()
        }
    }

    fun showFailed() {
        // A failed card becomes tappable at full opacity again, so the user can reopen the
        // document.
        setUpClick(true)
        binding.previewImage.alpha = 1F
        document.previewUrl?.let {
            binding.badgeBackground.setColorFilter(failedColor)
            binding.statusIcon.drawable.setTint(failedColor)
            binding.statusText.text = resources.getString(ResourceIds2.statusFailed)
            binding.statusText.setTextColor(failedColor)
            binding.submittingGroup.hide()
            binding.submittedGroup.hide()
        }
    }

    fun setUpData(valvoRioItem: ValvoRioItem.Document) {

        document = valvoRioItem
        // Color.parseColor throws IllegalArgumentException if the item's colour string is not a
        // colour it can parse.
        val color = Color.parseColor(valvoRioItem.color)
        // Hyphens become underscores to match drawable resource names; for example, "file-text"
        // looks up "file_text". A missing name yields 0, and getDrawable(0) then throws
        // Resources.NotFoundException.
        val iconId = context.resources.getIdentifier(
            valvoRioItem.iconName?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        // mutate gives this card its own drawable state, so the tint and alpha do not leak into
        // other users of the same resource.
        var res = context.resources.getDrawable(IconIds.badgeBackground, null).mutate()
        res.setTint(color)
        // (255 * 0.1).toInt() is 25, so the badge background is drawn at about ten percent
        // opacity.
        res.alpha = (255 * 0.1).toInt()
        binding.badgeBackground.setImageDrawable(res)
        res = context.resources.getDrawable(iconId, null).mutate()
        res.setTint(color)
        binding.statusIcon.setImageDrawable(res)
        binding.titleText.text = valvoRioItem.title
        // The subtitle fills statusText until a submit state overwrites it with a status string.
        binding.statusText.text = valvoRioItem.subtitle
        val thumbnailId = context.resources.getIdentifier(
            valvoRioItem.thumbnailName?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        binding.previewImage.setImageDrawable(
            context.resources.getDrawable(
                thumbnailId,
                null
            )
        )
        // Freshly bound data starts clickable; a later state change or updateClickState can lock
        // it again.
        setUpClick(true)
    }
}
