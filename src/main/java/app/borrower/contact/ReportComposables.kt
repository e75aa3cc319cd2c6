/*
 * Packs fixed string-resource labels and a sample screen into composable lambdas that can be
 * passed where content slots are expected. Each label reads its text through stringResource when
 * it is composed.
 */
package app.borrower.contact

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds2

object ReportComposables {
    val HeaderTextLabel: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds2.headerLabel))
    }

    val TitleTextLabel: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds2.titleLabel))
    }

    val BodyTextLabel: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds2.bodyLabel))
    }

    val FooterTextLabel: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds2.footerLabel))
    }

    val LinkTextLabel: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds2.linkLabel))
    }

    /**
     * Calls ContactMethodScreen with a sample name, an empty string and two no-op callbacks.
     */
    val ContactMethodScreenPreview: @Composable () -> Unit = {
        ContactMethodScreen("Alex Example", "", {}, {})
    }
}
