package com.ralmetia.learn

import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.learn.controllers.GlossaryActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 48, learn: Bea (who has education) opens Learn from her account; the education menu lists
 * articles, news and the glossary, and the glossary shows the terms of stubs/server/data.json.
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
        repeat(5) { if (!Start.shown(account).contains("Learn")) Start.idle() }
        Start.press(account, "Learn")
        val education = Start.follow(account) as EducationActivity
        assertTrue(Start.shown(education).toString(), Start.shown(education).containsAll(listOf("Articles", "News", "Glossary")))

        Start.tap(education, "Glossary")
        val glossary = Start.follow(education) as GlossaryActivity
        assertTrue(Start.shown(glossary).toString(), Start.shown(glossary).containsAll(listOf("APR", "Escrow", "Rate lock")))
    }
}
