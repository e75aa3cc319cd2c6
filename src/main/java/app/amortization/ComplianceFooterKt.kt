package app.amortization

import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.contacts.profile.EhLogo
import app.design.ThemeAccessors
import androidx.compose.material3.CircularProgressIndicator
import app.util.ViewExtensions.setHtmlText as setHtml
import calculator.loan.ui.R
import calculator.ui.ComplianceFooter

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ComplianceFooter(
    complianceFooter: ComplianceFooter,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    // remember is keyed on complianceFooter, so the profile and loading flag are read again
    // whenever a different complianceFooter is passed.
    val loProfile = remember(complianceFooter) { complianceFooter.loProfile }
    val isLoading = remember(complianceFooter) { complianceFooter.isLoading }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            // Draws one 45dp logo per entry in ehLogos, with 4dp padding inside that size; an
            // empty list leaves the row empty.
            loProfile.ehLogos.forEach { logo ->
                EhLogo(
                    imageUrl = logo.iconUrl,
                    description = logo.logoType,
                    modifier = Modifier.size(45.dp)
                        .padding(4.dp)
                )
            }
        }

        FlowRow {
            // Each optional link is shown only when its target has non-whitespace text, so a blank
            // value never yields a label whose click would pass an empty target.
            if (loProfile.privacyPolicyLink.isNotBlank()) {
                LicenseRow(stringResource(R.string.compliance_primary_link), onClick = { onClick(loProfile.privacyPolicyLink) })
            }
            // termsOfUseLink may be null, so isNullOrBlank guards it and orEmpty turns it into a
            // non-null String for onClick.
            if (!loProfile.termsOfUseLink.isNullOrBlank()) {
                LicenseRow(stringResource(R.string.compliance_secondary_link), onClick = { onClick(loProfile.termsOfUseLink.orEmpty()) })
            }
            // Same non-blank check as the privacy link, written with let so the link is read once
            // and captured as it for the click lambda.
            loProfile.consumerAccessLink.let { if (it.isNotBlank()) LicenseRow(stringResource(R.string.compliance_additional_link), onClick = { onClick(it) }) }

            // The licenses label is always shown and passes loading = false, so no separator
            // follows it, while the rows above use the default true.
            LicenseRow(
                stringResource(R.string.compliance_licenses_link),
                loading = false,
                onClick = { onClick("https://company.example/licenses") }
            )
        }

        if (loProfile.copyright.isNotEmpty()) {
            AndroidView(
                factory = { ctx ->
                    TextView(ctx)
                },
                modifier = Modifier,
                update = { textView ->
                    textView.setHtml(loProfile.copyright)
                }
            )
        }

        // The spinner sits below all other footer content and appears only while the remembered
        // isLoading is true.
        if (isLoading) {
            CircularProgressIndicator()
        }
    }
}

@Composable
internal fun LicenseRow(
    text: String,
    modifier: Modifier = Modifier,
    loading: Boolean = true,
    onClick: () -> Unit
) {
    // The loading parameter here only decides whether separator text follows the label; this row
    // never shows progress itself.
    Row(modifier = modifier) {
        Text(
            text = text,
            style = ThemeAccessors.typography.body1,
            modifier = Modifier
                .clickable {
                    onClick()
                }
                .padding(horizontal = 10.dp),
            color = ThemeAccessors.colors.secondary
        )
        // Separator shown after every link except the last one
        if (loading) {
            Text(
                text = stringResource(R.string.compliance_link_separator),
                style = ThemeAccessors.typography.body1,
                color = ThemeAccessors.colors.secondary
            )
        }
    }
}
