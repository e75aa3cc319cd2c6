/*
 * Base screen for a feed list, with the feed type supplied by the subclass. onCreate inflates the
 * layout edge to edge and shows a Compose top bar. The bar's title depends on the type, and its
 * back button finishes the activity. The RssFeedFragment is added under a type-specific tag only
 * when the fragment manager has none. This way a recreated activity reuses the restored fragment
 * instead of stacking a second one.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.ralmetia.rss.controllers

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.RssActivityBinding
import app.design.Content
import app.feed.FeedType
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.graphql.ColorResources
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.util.overrideTransitionDefaults

abstract class AbstractRssActivity(private val rssType: FeedType) : SNAppCompatActivity() {
    private lateinit var binding: RssActivityBinding

    /**
     * For example, FeedType.NEWS gives the tag "RSS_NEWS".
     */
    private fun buildFragmentTag(type: FeedType): String {
        return "RSS_" + type.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(this, ColorResources.transition_start, ColorResources.transition_end)
        binding = RssActivityBinding.inflate(layoutInflater)
        setEdgeToEdgeStyle()
        setContentView(binding.root)
        binding.root.applyInsetMargins()

        // The when covers ARTICLE and NEWS with no else branch, so any new FeedType needs its own
        // title here.
        val titleRes = when (rssType) {
            FeedType.ARTICLE -> ResourceIds2.articles_title
            FeedType.NEWS -> ResourceIds2.news_title
        }

        binding.composeView.setContent {
            Content {
                SnuiTopAppBar(
                    navigationIcon = {
                        tertiaryButton(onClick = { finish() })
                    },
                    title = {
                        Text(text = stringResource(titleRes))
                    }
                )
            }
        }

        val tag = buildFragmentTag(rssType)
        val fm = supportFragmentManager

        if ((fm.findFragmentByTag(tag) as RssFeedFragment?) == null) {
            RssFeedFragment.newInstance(rssType).also {
                // Keeps the same fragment instance across configuration changes, which the tag
                // lookup above then finds.
                it.retainInstance = true
                fm.beginTransaction().add(ResourceIds.fragment_container, it, tag).commit()
            }
        }
    }
}
