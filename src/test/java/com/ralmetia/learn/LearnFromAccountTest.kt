package com.ralmetia.learn

import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.learn.controllers.GlossaryActivity
import com.ralmetia.rss.controllers.ArticlesActivity
import com.ralmetia.rss.controllers.NewsActivity
import com.ralmetia.rss.controllers.RssDetailActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 48, learn: Bea (who has education) opens Learn from her account; the education menu lists
 * articles, news and the glossary. Articles and News list the stand-in's articles (read from its
 * RSS); an article with a video opens in the detail screen. The glossary shows the terms of
 * stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen: the account's rows take raw touches where they stand
class LearnFromAccountTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theGlossaryShowsItsTerms() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val home = fromStart()
        Start.tap(home, "Account")
        val account = Start.follow(home)
        waitFor { Start.shown(account).contains("Learn") }
        Start.press(account, "Learn")
        val education = Start.follow(account) as EducationActivity
        assertTrue(Start.shown(education).toString(), Start.shown(education).containsAll(listOf("Articles", "News", "Glossary")))

        val titles = listOf("How rate locks work", "Preparing for closing")
        Start.tap(education, "News")
        val news = Start.follow(education) as NewsActivity
        waitFor { Start.shown(news).containsAll(titles) }
        assertTrue(Start.shown(news).toString(), Start.shown(news).containsAll(titles))
        Start.tap(education, "Articles")
        val articles = Start.follow(education) as ArticlesActivity
        waitFor { Start.shown(articles).containsAll(titles) }
        assertTrue(Start.shown(articles).toString(), Start.shown(articles).containsAll(titles))
        Start.tap(articles, "Preparing for closing")
        assertTrue(Start.follow(articles) is RssDetailActivity)

        Start.tap(education, "Glossary")
        val glossary = Start.follow(education) as GlossaryActivity
        assertTrue(Start.shown(glossary).toString(), Start.shown(glossary).containsAll(listOf("APR", "Escrow", "Rate lock")))
    }

    @Test
    fun theGlossaryLoadedTodayOpensFromTheDevice() {
        // a second visit within a day shows the terms saved on the first, though the server has none now
        signIn("bea.borrower@example.com", "Borrow3r!")
        val first = Start.follow(Robolectric.buildActivity(GlossaryActivity::class.java).setup().get())
        waitFor { "Escrow" in Start.shown(first) }
        standIn.store.collection("glossary_terms")!!.clear()
        val second = Start.follow(Robolectric.buildActivity(GlossaryActivity::class.java).setup().get())
        waitFor { "Escrow" in Start.shown(second) }
        assertTrue(Start.shown(second).toString(), "Escrow" in Start.shown(second))
    }
}
