package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.Group

object ViewExtensions {
    fun View.applyRippleBackground() {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)
    }

    fun View.hideKeyboard() {
        try {
            clearFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun View.showKeyboard() {
        try {
            requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this, 0)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun TextView.setHtmlText(html: String) {
        val linkText = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        val style = SpannableStringBuilder(linkText)
        val urls = style.getSpans(0, linkText.length, URLSpan::class.java)
        urls.forEach { urlSpan ->
            replaceUrlSpan(
                style,
                urlSpan,
                context
            )
        }
        text = style
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun replaceUrlSpan(builder: SpannableStringBuilder, span: URLSpan, context: Context) {
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val urlString = span.url
                    val url = Uri.parse(urlString.replace("”", ""))
                    val intent = Intent(Intent.ACTION_VIEW, url)
                    context.startActivity(intent)
                }
            },
            builder.getSpanStart(span),
            builder.getSpanEnd(span),
            builder.getSpanFlags(span)
        )
        builder.removeSpan(span)
    }

    fun Group.setClickListenerForAll(listener: (View) -> Unit) = this.referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener { listener(it) }
    }

    fun View.setMargins(padding: Int) {
        val params = if (this.layoutParams == null) {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            this.layoutParams as ViewGroup.MarginLayoutParams
        }
        params.setMargins(
            padding,
            padding,
            padding,
            padding
        )
        this.layoutParams = params
    }

    fun View.setMarginTop(top: Int) {
        val params = if (this.layoutParams == null) {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            this.layoutParams as ViewGroup.MarginLayoutParams
        }
        params.setMargins(
            params.leftMargin,
            top,
            params.rightMargin,
            params.bottomMargin
        )
        this.layoutParams = params
    }

    fun View.setMarginBottom(bottom: Int) {
        val params = if (this.layoutParams == null) {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            this.layoutParams as ViewGroup.MarginLayoutParams
        }
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            bottom
        )
        this.layoutParams = params
    }

    fun View.setMarginRight(right: Int) {
        val params = if (this.layoutParams == null) {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            this.layoutParams as ViewGroup.MarginLayoutParams
        }
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            right,
            params.bottomMargin
        )
        this.layoutParams = params
    }

    fun View.setMarginLeft(left: Int) {
        val params = if (this.layoutParams == null) {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            this.layoutParams as ViewGroup.MarginLayoutParams
        }
        params.setMargins(
            left,
            params.topMargin,
            params.rightMargin,
            params.bottomMargin
        )
        this.layoutParams = params
    }

    fun View.fadeIn(duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime)) {
        show()
        animate()
            .alpha(1f)
            .setDuration(duration.toLong())
            .setListener(null)
    }

    fun View.fadeOut(duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime), callback: () -> Unit = {}) {
        animate()
            .alpha(0f)
            .setDuration(duration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hide()
                    callback()
                }
            })
    }
}
