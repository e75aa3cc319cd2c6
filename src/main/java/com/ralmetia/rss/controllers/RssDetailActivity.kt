/*
 * Shows one feed item, passed as the "RSS_ITEM" extra, in a WebView under a Compose top bar whose
 * back button finishes the activity. The item's videoOrImage text is reduced to plain ASCII. When
 * the result is blank, the body is loaded as a URL. Otherwise the text is wrapped as styled HTML.
 * If the body is also a valid URL, the HTML gets an encoded title and subtitle above it and a
 * "view original" link to the body below it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.ralmetia.rss.controllers

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.RssDetailActivityBinding
import app.design.Content
import app.di.ScreenVisitor
import app.feed.FeedItem
import app.feed.FeedType
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import java.text.Normalizer
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.util.getParcelableExtraCompat
import app.util.isPresent
import app.util.StringHelpers.isValidUrl
import app.util.overrideTransitionDefaults

class RssDetailActivity : SNAppCompatActivity() {
    companion object {}

    private lateinit var binding: RssDetailActivityBinding

    /**
     * A null html gives only the style block, which indents list items and pads the body.
     */
    private fun wrapHtml(html: String?): String {
        return "<style>li {margin-left: 30px;}body {padding: 30px;}</style>" + (html ?: "")
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        overrideTransitionDefaults(this, ColorResources.transition_start, ColorResources.transition_end)
        setEdgeToEdgeStyle()

        super.onCreate(savedInstanceState)

        binding = RssDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyInsetMargins()

        val feedItem = getParcelableExtraCompat(intent, "RSS_ITEM", FeedItem::class.java)
        // The layout is already set, so without an item the screen stays open with no top bar and
        // an empty page.
        if (feedItem == null) {
            return
        }

        when(feedItem.type) {
            FeedType.ARTICLE -> {
                logUtils.logEvent("articles_detail_displayed")
            }
            FeedType.NEWS -> {
                logUtils.logEvent("news_detail_displayed")
            }
        }

        binding.composeView.setContent {
            Content {
                SnuiTopAppBar(
                    navigationIcon = {
                        tertiaryButton(onClick = { finish() })
                    }
                )
            }
        }

        val title = feedItem.videoOrImage.orEmpty()
        val url = feedItem.body

        binding.webView.settings.run {
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            // Renders text at 250% of the default size.
            textZoom = 250
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }

        // Strip diacritics and any remaining non-ASCII characters
        val normalizedName = Normalizer.normalize(title, Normalizer.Form.NFD)
            .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
            .replace("[^\\p{ASCII}]".toRegex(), "")

        when {
            // For example, "é" becomes "e" plus a combining accent under NFD, and the accent is
            // then removed. Text made only of non-ASCII characters becomes empty, so the body URL
            // is loaded instead, or nothing is loaded if the body is null.
            normalizedName.isBlank() -> url?.let(binding.webView::loadUrl)
            else -> {
                var html = wrapHtml(normalizedName)

                if (feedItem.body.isValidUrl()) {
                    html = buildString {
                        // The title and subtitle are HTML-encoded so that characters such as <
                        // display as text. Each is added only when isPresent accepts it.
                        if (isPresent(feedItem.title)) append("<h1>").append(TextUtils.htmlEncode(feedItem.title.orEmpty())).append("</h1>")
                        if (isPresent(feedItem.subtitle)) append("<h4>").append(TextUtils.htmlEncode(feedItem.subtitle.orEmpty())).append("</h4>")
                        append(html)
                        append("<br><a href=\"")
                        append(TextUtils.htmlEncode(feedItem.body.orEmpty()))
                        append("\">").append(getString(ResourceIds2.view_original)).append("</a><br>")
                    }
                }

                // Loads the built HTML from a string rather than from a URL.
                binding.webView.loadData(html, "text/html", "UTF-8")
            }
        }
    }
}
