/*
 * News list screen: the base class builds the NEWS feed UI, and this subclass registers for
 * injection and logs an event and screen view after creation.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import app.di.ScreenVisitor
import app.feed.FeedType

class NewsActivity : AbstractRssActivity(FeedType.NEWS) {
    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.logEvent("news_displayed")
        logUtils.logScreen("LEARN_news_list")
    }
}
