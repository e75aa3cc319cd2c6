/*
 * Compose building blocks for a contact detail screen: cards and tappable rows that show a
 * contact's bio, phone numbers, email and website, and that open other apps through intents. Most
 * cards reduce to ContactActionRow, which places ContactActionContent (icon, optional prefix
 * label, main text) inside a clickable SlotCardContent; the public cards differ only in icon,
 * text, flags and click handler. The dial, SMS, email and add-to-contacts taps build an Intent and
 * start it with the Context read from LocalContext during composition, catching
 * ActivityNotFoundException when no app can handle it. BioCard holds the only local state, a
 * remembered line limit.
 */
package app.contact2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.contact.LOContact as LoContact
import app.contacts.model.Contact
import app.contacts.model.PartnerContact
import app.design.AppTheme
import app.design.ThemeAccessors
import app.R
import app.ui2.SlotCardContent
import app.util.formatPhoneNumber

/**
 * Shows a title above the bio text, collapsed to three lines with an ellipsis until tapped.
 */
@Composable
fun BioCard(bio: String, modifier: Modifier = Modifier) {
    val collapsedMaxLines = 3
    // The limit survives recomposition through remember but resets to the collapsed value when the
    // card leaves the composition.
    var maxLines by remember { mutableIntStateOf(collapsedMaxLines) }
    // animateContentSize animates the height change each time maxLines flips between 3 and
    // Int.MAX_VALUE.
    SlotCardContent(
        true,
        true,
        false,
        modifier = modifier.animateContentSize(),
        shape = ThemeAccessors.shapes.medium,
        // Tapping toggles between the collapsed and the fully expanded bio
        onClick = { maxLines = if (maxLines == collapsedMaxLines) Int.MAX_VALUE else collapsedMaxLines },
    ) {
        Column {
            Text(
                text = stringResource(R.string.bio_title),
                modifier = Modifier.padding(bottom = 8.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body1,
            )
            Text(
                text = bio,
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = AppTheme.typography.body1,
            )
        }
    }
}

/**
 * Lists the contact's reachable channels in a fixed order: phone, mobile, SMS, email, website.
 * Each row appears only when its value is non-blank. The website row never opens the URL itself;
 * tapping it calls websiteAction.
 */
@Composable
fun ContactInfoCard(
    contact: Contact,
    modifier: Modifier = Modifier,
    website: String? = null,
    websiteAction: () -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = ThemeAccessors.shapes.medium,
        elevation = 0.dp,
    ) {
        // Read here because LocalContext.current is only available in composable scope, while the
        // click lambdas below run later, outside composition.
        val context = LocalContext.current
        Column(modifier = Modifier.background(AppTheme.colors.background)) {
            // The phone and SMS rows both depend on contact.phone, so a contact with only a mobile
            // number shows the mobile row and no SMS row.
            if (!contact.phone.isBlank()) {
                PhoneCallAction(
                    contact.phone,
                    stringResource(R.string.phone_label),
                    ImageVector.vectorResource(id = AppTheme.icons.phone.getResId()),
                )
            }
            // Only PartnerContact and LoContact have a mobile number. Each branch smart-casts the
            // contact to read its mobile number (unformattedPhone), so the two calls can't be merged into one. Because of
            // the else-if, at most one mobile row appears.
            if (contact is PartnerContact && !contact.unformattedPhone.isBlank()) {
                PhoneCallAction(
                    contact.unformattedPhone,
                    stringResource(R.string.mobile_label),
                    ImageVector.vectorResource(id = AppTheme.icons.phoneMobile.getResId()),
                )
            } else if (contact is LoContact && !contact.unformattedPhone.isBlank()) {
                PhoneCallAction(
                    contact.unformattedPhone,
                    stringResource(R.string.mobile_label),
                    ImageVector.vectorResource(id = AppTheme.icons.phoneMobile.getResId()),
                )
            }
            if (!contact.phone.isBlank()) {
                // SMS targets contact.phone, not the mobile number.
                SmsAction(contact.phone, stringResource(R.string.message_label))
            }
            if (!contact.email.isBlank()) {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
                // address travels in EXTRA_EMAIL as a one-element array, and the body is filled
                // with the contact's displayName.
                ContactActionRow(
                    icon = ImageVector.vectorResource(id = AppTheme.icons.mail.getResId()),
                    text = contact.email,
                    actionClick = {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contact.email))
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject))
                        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.email_body, contact.displayName))
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No email app handles the intent, so the tap does nothing.
                        }
                    },
                )
            }
            // isNullOrBlank smart-casts website to a non-null String, which is what lets it be
            // passed as text below.
            if ((contact is LoContact || contact is PartnerContact) && !website.isNullOrBlank()) {
                ContactActionRow(
                    icon = ImageVector.vectorResource(id = AppTheme.icons.earth.getResId()),
                    text = website,
                    actionClick = { websiteAction() },
                )
            }
        }
    }
}

/**
 * highlighted = true switches the icon tint and text colour to the theme's secondary colour.
 */
@Composable
fun HighlightedActionCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    ContactActionCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = AppTheme.icons.link.getResId()),
        text = stringResource(R.string.highlighted_action),
        actionClick = onClick,
        highlighted = true,
    )
}

/** A card with the one row that dials [phone]. */
@Composable
fun PhoneCard(phone: String, modifier: Modifier = Modifier) {
    // Unlike ContactInfoCard, this shows the row without checking whether phone is blank.
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = ThemeAccessors.shapes.medium,
        elevation = 0.dp,
    ) {
        PhoneCallAction(
            phone,
            stringResource(R.string.phone_label),
            ImageVector.vectorResource(id = AppTheme.icons.phone.getResId()),
        )
    }
}

/**
 * Wraps one ContactActionRow in a Surface that fills the given space, uses the medium shape and
 * has zero elevation, so each action looks like a standalone card.
 */
@Composable
fun ContactActionCard(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    preText: String? = null,
    text: String,
    actionClick: () -> Unit,
    selected: Boolean = false,
    highlighted: Boolean = false,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = ThemeAccessors.shapes.medium,
        elevation = 0.dp,
    ) {
        // Arguments are positional and must follow ContactActionRow's parameter order exactly.
        ContactActionRow(icon, preText, text, actionClick, selected, highlighted)
    }
}

@Composable
fun ResendInviteCard(modifier: Modifier = Modifier, resendInvitePressed: () -> Unit) {
    // The card only forwards the tap; what resending does is up to resendInvitePressed.
    ContactActionCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = AppTheme.icons.paperAirplane.getResId()),
        text = stringResource(R.string.resend_invite),
        actionClick = resendInvitePressed,
    )
}

/**
 * Opens the system contact editor prefilled with the contact's name, email and phone. Blank fields
 * are passed as they are.
 */
@Composable
fun AddToContactsCard(contact: Contact, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    ContactActionCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = AppTheme.icons.personAdd.getResId()),
        text = stringResource(R.string.add_to_contacts),
        actionClick = {
            try {
                val intent = Intent(Intent.ACTION_INSERT)
                // CONTENT_TYPE tells the contacts app to create a new contact rather than edit an
                // existing one.
                intent.type = ContactsContract.Contacts.CONTENT_TYPE
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.displayName)
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.phone)
                // Labels the prefilled number as the main number.
                intent.putExtra(
                    ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MAIN,
                )
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // This failure shows a Toast, whereas the dial, SMS and email actions fail
                // silently.
                Toast.makeText(context, R.string.no_contacts_app, Toast.LENGTH_SHORT).show()
            }
        },
    )
}

@Composable
fun ClickActionCard(modifier: Modifier = Modifier, clickAction: () -> Unit) {
    // Always rendered as selected, with a trash icon.
    ContactActionCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = AppTheme.icons.trash.getResId()),
        text = stringResource(R.string.click_action),
        actionClick = { clickAction() },
        selected = true,
    )
}

/**
 * Displays the number through formatPhoneNumber but dials the raw phone string. ACTION_DIAL only
 * opens the dialer with the number filled in; the user still has to place the call.
 */
@Composable
private fun PhoneCallAction(phone: String, preText: String, icon: ImageVector) {
    val context = LocalContext.current
    ContactActionRow(
        icon = icon,
        preText = preText,
        text = formatPhoneNumber(phone),
        actionClick = {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No dialer handles the intent, so the tap does nothing.
            }
        },
    )
}

/**
 * Lays out icon, optional prefix label and main text in one vertically centred row that spans the
 * full width. The highlighted flag recolours only the icon and the main text; the prefix label
 * always uses textSecondary.
 */
@Composable
private fun ContactActionContent(
    icon: ImageVector? = null,
    preText: String? = null,
    text: String,
    highlighted: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            // The icon has no content description, so accessibility services rely on the adjacent
            // text; the 10.dp end padding separates it from that text.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp),
                tint = if (highlighted) AppTheme.colors.secondary else AppTheme.colors.onSurface,
            )
        }
        // A null preText drops the label entirely, as in ContactInfoCard's email and website rows.
        if (preText != null) {
            Text(
                text = preText,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body1,
            )
        }
        Text(
            text = text,
            color = if (highlighted) AppTheme.colors.secondary else AppTheme.colors.onSurface,
            style = AppTheme.typography.body1,
        )
    }
}

/**
 * The shared clickable row used by every action. selected is passed through as SlotCardContent's
 * third argument, and the whole row triggers actionClick.
 */
@Composable
fun ContactActionRow(
    icon: ImageVector? = null,
    preText: String? = null,
    text: String,
    actionClick: () -> Unit,
    selected: Boolean = false,
    highlighted: Boolean = false,
) {
    // Same first two arguments as BioCard's SlotCardContent call, but the third comes from
    // selected instead of being fixed to false.
    SlotCardContent(true, true, selected, onClick = actionClick) {
        ContactActionContent(icon, preText, text, highlighted)
    }
}

/**
 * Opens a messaging app addressed to phone while showing the formatted number.
 */
@Composable
private fun SmsAction(phone: String, preText: String) {
    val context = LocalContext.current
    ContactActionRow(
        icon = ImageVector.vectorResource(id = AppTheme.icons.speachBubble.getResId()),
        preText = preText,
        text = formatPhoneNumber(phone),
        actionClick = {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("smsto:" + Uri.encode(phone))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No messaging app handles the intent, so the tap does nothing.
            }
        },
    )
}
