/*
 * Article list screen: the base class builds the ARTICLE feed UI, and this subclass registers for
 * injection and logs an event and screen view after creation.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import app.di.ScreenVisitor
import app.feed.FeedType

class ArticlesActivity : AbstractRssActivity(FeedType.ARTICLE) {
    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.logEvent("articles_displayed")
        logUtils.logScreen("LEARN_articles_list")
    }
}
