package app.home.sections

import android.net.Uri
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.contacts.profile.LoProfile
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.home.sections.ProgressIndicator as updateHorizontalDivider
import app.graphql.ResourceIds2
import app.util.ViewExtensions
import coil.compose.AsyncImage
import coil.request.ImageRequest

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showProfileSection(showDivider: Boolean, loProfile: LoProfile, onClick: (Uri) -> Unit) {
    Column(modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 10.dp).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Row {
            // One image per logo, in list order, described by its logoType; an empty list leaves
            // an empty Row.
            loProfile.ehLogos.forEach { logo ->
                AsyncImage(model = ImageRequest.Builder(LocalContext.current).data(logo.iconUrl).build(), contentDescription = logo.logoType, modifier = Modifier.size(45.dp).padding(4.dp))
            }
        }
        // FlowRow moves labels onto a new line when they no longer fit the width.
        FlowRow {
            // A link is shown only when its string is non-blank, or for terms of use non-null and
            // non-blank; the licenses link is always shown with a fixed address.
            if (!loProfile.consumerAccessLink.isBlank()) drawLinkRow(stringResource(ResourceIds2.consumerAccessLinkLabel), false) { onClick(Uri.parse(loProfile.consumerAccessLink)) }
            if (!loProfile.privacyPolicyLink.isBlank()) drawLinkRow(stringResource(ResourceIds2.privacyPolicyLinkLabel), false) { onClick(Uri.parse(loProfile.privacyPolicyLink)) }
            if (!loProfile.termsOfUseLink.isNullOrBlank()) drawLinkRow(stringResource(ResourceIds2.termsOfUseLinkLabel), false) { onClick(Uri.parse(loProfile.termsOfUseLink)) }
            drawLinkRow(stringResource(ResourceIds2.licensesLinkLabel), false) { onClick(Uri.parse("https://vendor.example/licenses")) }
        }
        if (loProfile.copyright.isNotEmpty()) {
            AndroidView(factory = { TextView(it) }, modifier = Modifier, update = { textView -> with(ViewExtensions) { textView.setHtmlText(loProfile.copyright) } })
        }
        if (showDivider) updateHorizontalDivider()
    }
}

@Composable
private fun drawLinkRow(text: String, showUserIcon: Boolean = true, onClick: () -> Unit) {
    Row {
        Text(text = text, modifier = Modifier.clickable { onClick() }.padding(horizontal = 10.dp), color = ColorTokens.seedColor, style = ThemeAccessors.localRipple.bodyLarge)
        // The trailing text is drawn only when showUserIcon is true, and it is not clickable.
        if (showUserIcon) Text(text = stringResource(ResourceIds2.linkTrailingText), color = ColorTokens.seedColor, style = ThemeAccessors.localRipple.bodyLarge)
    }
}
