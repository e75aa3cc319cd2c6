/*
 * Holds the email subject, body, disclaimer and SMS text for sharing an invitation, with a partner
 * variant of each. The role getters return the partner field only for PARTNER, so a null or any
 * other role gets the general text. Instances come from a JSON response through creator, or from
 * createBorrowerContent and createPartnerContent. Those two fill the text from string resources
 * and a generated HTML email, and they set only the general fields, so the partner fields take the
 * same values through the constructor defaults.
 */
package app.prospect

import android.app.Application
import app.contacts.profile.Profile
import app.prospect.Profile as PartnerProfile
import app.json.JsonParser
import app.network2.jsonResponseConverter
import app.resources.R
import app.util.getStringOrEmpty
import org.json.JSONObject

data class SharingContent(
        val emailSharingSubject: String = "",
        val emailSharingBody: String = "",
        val emailSharingDisclaimer: String = "",
        val smsSharing: String = "",
        val partnerEmailSharingSubject: String = emailSharingSubject,
        val partnerEmailSharingBody: String = emailSharingBody,
        val partnerSmsSharing: String = smsSharing
) {

    fun getEmailBody(role: ShareFlowRole?): String {
        return if (role == ShareFlowRole.PARTNER) partnerEmailSharingBody else emailSharingBody
    }

    fun getEmailSubject(role: ShareFlowRole?): String {
        return if (role == ShareFlowRole.PARTNER) partnerEmailSharingSubject else emailSharingSubject
    }

    fun getSmsText(role: ShareFlowRole?): String {
        return if (role == ShareFlowRole.PARTNER) partnerSmsSharing else smsSharing
    }

    companion object {
        /**
         * Passes all seven values by position, so the partner fields come from their own JSON keys
         * and never from the defaults; the key order must match the constructor's parameter order.
         */
        private val fromJson: (JSONObject) -> SharingContent = {
            SharingContent(
                    getStringOrEmpty(it, "emailSharingSubject"),
                    getStringOrEmpty(it, "emailSharingBody"),
                    getStringOrEmpty(it, "emailSharingDisclaimer"),
                    getStringOrEmpty(it, "smsSharing"),
                    getStringOrEmpty(it, "partnerEmailSharingSubject"),
                    getStringOrEmpty(it, "partnerEmailSharingBody"),
                    getStringOrEmpty(it, "partnerSmsSharing")
            )
        }

        /**
         * Passes fromJson to jsonResponseConverter to get the parser that network responses use to
         * build SharingContent.
         */
        val creator: JsonParser<SharingContent> =
                jsonResponseConverter(fromJson)

        /**
         * trimMargin drops the leading whitespace and the '|' on each line, so the source
         * indentation never reaches the HTML. fullName and shortUrl are inserted as given, and the
         * URL serves as both the href and the link text.
         */
        fun buildEmailBody(fullName: String, shortUrl: String): String {
            return """
                |<html>
                |   <body>
                |       <p>Hi!</p>
                |       <p>Take a look at $fullName's mobile mortgage loan app. Available for FREE on Android and iPhone, you can install it by going to:
                |       <br/><br/>
                |       <a href="$shortUrl">$shortUrl</a></p>
                |       <p>Enjoy!</p>
                |   </body>
                |</html>
            """.trimMargin()
        }

        private fun buildEmailFromProfile(profile: Profile): String = buildEmailBody(profile.fullName, profile.shortUrl)
        private fun buildEmailFromPartner(profile: PartnerProfile, shortUrl: String): String = buildEmailBody(profile.fullName, shortUrl)

        /**
         * Only the general fields are passed, so the three partner fields copy them through the
         * defaults and emailSharingDisclaimer stays empty.
         */
        fun createBorrowerContent(app : Application, profile: Profile): SharingContent {


            val emailSharingSubject = app.getString(R.string.invitation_subject_ca_e_0c8fd)
            val emailSharingBody = buildEmailFromProfile(profile)
            // The resource is formatted with fullName first and shortUrl second, so its
            // placeholders must take them in that order.
            val smsSharing = app.getString(R.string.text_message_from_body_ca_e_5e78a, profile.fullName, profile.shortUrl)

            return SharingContent(
                    emailSharingSubject = emailSharingSubject,
                    emailSharingBody = emailSharingBody,
                    smsSharing = smsSharing
            )
        }

        /**
         * A non-null link replaces profile.shortUrl in both the email and the SMS; when link is
         * null, both use profile.shortUrl. The subject is the same resource the borrower flow
         * uses.
         */
        fun createPartnerContent(app : Application, profile: PartnerProfile, link: String?): SharingContent {


            val emailSharingSubject = app.getString(R.string.invitation_subject_ca_e_0c8fd)
            val emailSharingBody = buildEmailFromPartner(profile, link ?: profile.shortUrl)
            val smsSharing = app.getString(R.string.text_message_from_body_ca_e_5e78a, profile.fullName, link ?: profile.shortUrl)

            return SharingContent(
                    emailSharingSubject = emailSharingSubject,
                    emailSharingBody = emailSharingBody,
                    smsSharing = smsSharing
            )
        }
    }
}
