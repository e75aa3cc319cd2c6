package app.jalrilin

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account.inject.Strings

/*
 * The settings dialogs' fixed texts as composable slots (what PrimaryComposables and
 * SecondaryComposables hold): the log-out dialog's title, subtitle, body and action, and the chat
 * dialog's shared body and action.
 */

val primaryTitleLambda: @Composable () -> Unit = { Text(stringResource(Strings.titleText)) }

val primarySubtitleLambda: @Composable () -> Unit = { Text(stringResource(Strings.subtitleText)) }

val primaryBodyLambda: @Composable () -> Unit = { Text(stringResource(Strings.bodyText)) }

val primaryActionLambda: @Composable () -> Unit = { Text(stringResource(Strings.actionText)) }

val bodyLambda: @Composable () -> Unit = { Text(stringResource(Strings.labelText)) }

val secondaryActionLambda: @Composable () -> Unit = { Text(stringResource(Strings.actionText)) }
