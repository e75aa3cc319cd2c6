package app.loans

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/*
 * The related-contacts screens' toolbar titles as Kotlin composables: the texts that the Java
 * composable singletons TitleScreens (TitleContent) and AltTitleScreens (AltTitleContent) hold;
 * their Java calls Material's Text by a name Java can't reach.
 */

/** RelatedContactsMainActivity's title (TitleScreens' titleContent). */
object TitleSlots {
    private val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.loansrc_title)) }

    fun defaultStyle(): @Composable () -> Unit = titleContent
}

/** RelatedContactsOtherPartnerSelectActivity's title (AltTitleScreens' altTitleContent). */
object AltTitleSlots {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.loansrc_alt_title)) }
}
