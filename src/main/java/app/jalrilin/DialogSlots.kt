package app.jalrilin

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account.inject.Strings

/*
 * The text slots of the settings dialogs (LogoutDialog, ConfirmDialog) as Kotlin composables: the
 * same texts that PrimaryComposables and SecondaryComposables hold as Java composable singletons.
 */

val primaryTitleLambda: @Composable () -> Unit = { Text(stringResource(Strings.titleText)) }

val primarySubtitleLambda: @Composable () -> Unit = { Text(stringResource(Strings.subtitleText)) }

val primaryBodyLambda: @Composable () -> Unit = { Text(stringResource(Strings.bodyText)) }

val primaryActionLambda: @Composable () -> Unit = { Text(stringResource(Strings.actionText)) }

/** SecondaryComposables' second slot: the same action text as primaryActionLambda. */
val secondaryActionLambda: @Composable () -> Unit = { Text(stringResource(Strings.actionText)) }
