package app.network2;

import Dd.h_2;

import app.api2.ApiBaseUrlList;

import app.auth.ActivationLookup;
import app.auth.AuthPingResponse;
import app.auth.AuthenticationAttempt;
import app.auth.AuthenticationFlag;
import app.auth.EmailTokenPayload;
import app.auth.ExpertList;
import app.auth.ExpertRequest;
import app.auth.SsoData;
import app.auth.SwitchContext;
import app.auth.ThemeInfo;

import app.auth2.AuthMethod;
import app.auth2.AuthMethods;
import app.auth2.AuthToken;

import app.chat.channel.ChatAttachmentRequest;
import app.chat.channel.ChatAttachmentResponse;

import app.contact.AbstractContactMap;
import app.contact.AppUserContact;
import app.contact.ContactMessage;
import app.contact.ContactsResponse;
import app.contact.DeleteLinksRequest;
import app.contact.LinksResponse;
import app.contact.LoContact;
import app.contact.PagedContactsResponse;
import app.contact.ShareByEmailRequest;
import app.contact.SyncStatus;
import app.contact.UpdateLinksRequest;

import app.contacts.model.PartnerContact;

import app.contacts.profile.LoProfile;

import app.credit.CreditReport;
import app.credit.CreditReportStatus;
import app.credit.CreditReportsResponse;
import app.credit.ReportMapper;

import app.documents.DocRecommendations;
import app.documents.DocUploadRequest;

import app.form.CustomFormRequest;
import app.form.CustomFormRequestsResponse;
import app.form.LoanForm;

import app.loan2.Assignment;
import app.loan2.AssignmentRedirectResponse;
import app.loan2.AssignmentsResponse;
import app.loan2.AllLoans;
import app.loan2.AppraisalHistoryEvent;
import app.loan2.CountyDefaults;
import app.loan2.CustomDrasaViaResponse;
import app.loan2.DeviceTokenRequest;
import app.loan2.DisclosuresResponse;
import app.loan2.FilterHolder;
import app.loan2.LetterEmailResponse;
import app.loan2.LetterParameterResponse;
import app.loan2.Loan;
import app.loan2.LoanApp;
import app.loan2.LoanAppResponse;
import app.loan2.LoanAppReturnRequest;
import app.loan2.LoanAppSaveResponse;
import app.loan2.LoanAppStatus;
import app.loan2.LoanAppUrlResponse;
import app.loan2.LoanAppsResponse;
import app.loan2.LoanDoc;
import app.loan2.LoanRequirementRequest;
import app.loan2.MapConvertible;
import app.loan2.RemoteLoanMilestoneEventsResponse;
import app.loan2.VOAOrderResponse;
import app.loan2.VOAResponse;
import app.loan2.VoaOrderStatus;
import app.loan2.VoaUrl;

import app.prospect.ProspectPost;
import app.prospect.SharingContent;

import app.quote.FeeDetails;
import app.quote.Quote;
import app.quote.SearchOffers;

import app.stats.StatsPayload;

import app.session.Session;

import data.glossary.GlossaryTermList;

import messages.DeviceSnapshot;
import messages.MessageRequest;
import messages.MessagesResponse;

import pdf.PdfMetaData;

import prospect.api.ProspectResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import ob.z_2;

import pb.O_2;

/**
 * Picks converters by exact class from two maps filled only in the constructor, so the set of
 * handled classes is fixed per instance. Keys are Class objects, so a declared subtype or
 * implementation, such as HashMap where only Map is listed, finds no entry and needs its own key.
 */
public final class AdapterFactory extends h_2.a_2 {

    /**
     * Looked up by d. Every value must be an h_2, because the lookup casts it; a value of the
     * wrong type fails with ClassCastException on its first lookup, not at construction.
     */
    private final Map encoders;
    /**
     * Looked up by c, the overload that receives two annotation arrays. The same h_2 cast rule
     * applies as for encoders.
     */
    private final Map decoders;

    @Override
    public h_2 c(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Dd.x_2 retrofit) {
        // Type arguments are dropped, so List<Foo> is looked up as List and any Map<K, V> matches
        // the Map.class entry. Array, wildcard and type-variable types pass through as they are
        // and never equal a Class key.
        Object raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        // Returns null for a null type or a type with no entry in decoders, with no fallback to
        // superclasses or interfaces.
        return raw != null ? (h_2) decoders.get(raw) : null;
    }

    @Override
    public h_2 d(Type type, Annotation[] annotationArr, Dd.x_2 retrofit) {
        // Same raw-type rule as c, applied to encoders instead.
        Object raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw != null ? (h_2) encoders.get(raw) : null;
    }

    public AdapterFactory() {
        // Classes listed in both maps get a different converter depending on which method is
        // asked. PartnerContact uses getJsonCreator here and getMapCreator in decoders, and Map,
        // LoanForm, LetterEmailResponse and LetterParameterResponse likewise have a separate
        // decoders entry. PdfMetaData and ProspectResponse each appear twice here with the same
        // getter, so either entry comes from that getter. Each getter runs once per AdapterFactory
        // instance, in this constructor.
        encoders = O_2.k(
                z_2.a(AuthenticationFlag.class, AuthenticationFlag.Companion.converter()),
                z_2.a(AuthenticationAttempt.class, AuthenticationAttempt.Companion.converter()),
                z_2.a(AuthPingResponse.class, AuthPingResponse.Companion.converter()),
                z_2.a(SsoData.class, SsoData.Companion.converter()),
                z_2.a(Session.class, app.session.Session.accessor.converter()),
                z_2.a(MessagesResponse.class, messages.MessagesResponse.Companion.converter()),
                z_2.a(ActivationLookup.class, app.auth.ActivationLookup.Companion.converter()),
                z_2.a(LoProfile.class, app.contacts.profile.LoProfile.Companion.converter()),
                z_2.a(ContactsResponse.class, app.contact.ContactsResponse.Companion.converter()),
                z_2.a(PagedContactsResponse.class, app.contact.PagedContactsResponse.Companion.converter()),
                z_2.a(PartnerContact.class, app.contacts.model.PartnerContact.Companion.getJsonCreator()),
                z_2.a(LoContact.class, app.contact.LoContact.companion.converter()),
                z_2.a(AppUserContact.class, AppUserContact.COMPANION.converter()),
                z_2.a(CreditReport.class, app.credit.CreditReport.Companion.converter()),
                z_2.a(CreditReportStatus.class, app.credit.CreditReportStatus.Companion.converter()),
                z_2.a(CreditReportsResponse.class, app.credit.CreditReportsResponse.Companion.converter()),
                z_2.a(SharingContent.class, SharingContent.Companion.converter()),
                z_2.a(Loan.LoanEntity.class, Loan.LoanEntity.COMPANION.converter()),
                z_2.a(Loan.RemoteLoan.class, Loan.RemoteLoan.Companion2.converter()),
                z_2.a(AllLoans.class, AllLoans.Companion.converter()),
                z_2.a(LoanApp.class, app.loan2.LoanApp.Companion.converter()),
                z_2.a(LoanAppsResponse.class, app.loan2.LoanAppsResponse.Companion.converter()),
                z_2.a(LoanAppStatus.class, app.loan2.LoanAppStatus.companion.converter()),
                z_2.a(LoanAppUrlResponse.class, app.loan2.LoanAppUrlResponse.companion.converter()),
                z_2.a(LinksResponse.class, app.contact.LinksResponse.Companion.converter()),
                z_2.a(ExpertList.class, app.auth.ExpertList.Companion.converter()),
                z_2.a(PdfMetaData.class, PdfMetaData.Companion.getParser()),
                z_2.a(LoanDoc.class, LoanDoc.CREATOR.converter()),
                z_2.a(AssignmentRedirectResponse.class, app.loan2.AssignmentRedirectResponse.Companion.converter()),
                z_2.a(VoaOrderStatus.class, app.loan2.VoaOrderStatus.Companion.converter()),
                z_2.a(AssignmentsResponse.class, app.loan2.AssignmentsResponse.Companion.converter()),
                z_2.a(Assignment.class, app.loan2.Assignment.CREATOR.converter()),
                z_2.a(Map.class, RequestBodies.Companion.getJsonObjectBodyConverter()),
                z_2.a(LoanForm.class, LoanForm.PARSER.getFormCreator()),
                z_2.a(LoanAppResponse.class, app.loan2.LoanAppResponse.Companion.converter()),
                z_2.a(LetterEmailResponse.class, LetterEmailResponse.Companion.getResponseSerializer()),
                z_2.a(LetterParameterResponse.class, LetterParameterResponse.Companion.getJsonSerializer()),
                z_2.a(Quote.class, app.quote.Quote.companion.converter()),
                z_2.a(SearchOffers.class, app.quote.SearchOffers.companion.converter()),
                z_2.a(FeeDetails.class, app.quote.FeeDetails.Companion.converter()),
                z_2.a(GlossaryTermList.class, GlossaryTermList.companion.converter()),
                z_2.a(CountyDefaults.class, app.loan2.CountyDefaults.Companion.converter()),
                z_2.a(DocRecommendations.class, app.documents.DocRecommendations.companion.converter()),
                z_2.a(LoanAppSaveResponse.class, LoanAppSaveResponse.Companion.converter()),
                z_2.a(RemoteLoanMilestoneEventsResponse.class, RemoteLoanMilestoneEventsResponse.Companion.converter()),
                z_2.a(VoaUrl.class, VoaUrl.Companion.converter()),
                z_2.a(PdfMetaData.class, PdfMetaData.Companion.getParser()),
                z_2.a(ProspectResponse.class, ProspectResponse.Companion.getSerializer()),
                z_2.a(DisclosuresResponse.class, app.loan2.DisclosuresResponse.Companion.converter()),
                z_2.a(CustomFormRequestsResponse.class, app.form.CustomFormRequestsResponse.Companion.converter()),
                z_2.a(CustomFormRequest.class, app.form.CustomFormRequest.companion.converter()),
                z_2.a(ApiBaseUrlList.class, app.api2.ApiBaseUrlList.Companion.converter()),
                z_2.a(ProspectResponse.class, ProspectResponse.Companion.getSerializer()),
                z_2.a(CustomDrasaViaResponse.class, app.loan2.CustomDrasaViaResponse.companion.getParserFactory()),
                z_2.a(VOAResponse.class, app.loan2.VOAResponse.companion.converter()),
                z_2.a(VOAOrderResponse.class, VOAOrderResponse.Companion.converter()),
                z_2.a(AuthMethods.class, AuthMethods.Companion.converter()),
                z_2.a(AuthMethod.class, AuthMethod.Companion.getDescriptor()),
                z_2.a(AuthToken.class, AuthToken.Companion.converter()), z_2.a(SyncStatus.class, SyncStatus.Companion.converter()),
                z_2.a(ChatAttachmentResponse.class, ChatAttachmentResponse.Companion.converter()),
                z_2.a(SwitchContext.class, SwitchContext.Companion.converter()),
                z_2.a(ThemeInfo.class, ThemeInfo.Companion.converter()));

        // String.class is listed only here, so a declared String type gets a converter from c and
        // none from d. The Map.class entry covers every parameterized Map but not declared Map
        // subtypes. LoanForm uses getFormCreatorLazy here but getFormCreator in encoders.
        decoders = O_2.k(
                z_2.a(ContactMessage.class, ContactMessage.Companion.converter()),
                z_2.a(LoanAppReturnRequest.class, LoanAppReturnRequest.Companion.converter()),
                z_2.a(ReportMapper.class, app.credit.ReportMapper.Companion.converter()),
                z_2.a(MapConvertible.class, app.loan2.MapConvertible.Companion.converter()),
                z_2.a(AppraisalHistoryEvent.class, AppraisalHistoryEvent.Companion.converter()),
                z_2.a(LoanRequirementRequest.class, LoanRequirementRequest.Companion.converter()),
                z_2.a(ExpertRequest.class, ExpertRequest.Companion.converter()),
                z_2.a(DeleteLinksRequest.class, DeleteLinksRequest.Companion2.converter()),
                z_2.a(UpdateLinksRequest.class, UpdateLinksRequest.Companion.converter()),
                z_2.a(PartnerContact.class, app.contacts.model.PartnerContact.Companion.getMapCreator()),
                z_2.a(MessageRequest.class, MessageRequest.Companion2.converter()),
                z_2.a(ShareByEmailRequest.class, ShareByEmailRequest.Companion.converter()),
                z_2.a(StatsPayload.class, StatsPayload.Companion.converter()),
                z_2.a(Map.class, RequestBodies.Companion.getMapBodyConverter()),
                z_2.a(LoanForm.class, LoanForm.PARSER.getFormCreatorLazy()),
                z_2.a(LetterEmailResponse.class, LetterEmailResponse.Companion.getMapSerializer()),
                z_2.a(LetterParameterResponse.class, LetterParameterResponse.Companion.getMapSerializer()),
                z_2.a(DeviceTokenRequest.class, app.loan2.DeviceTokenRequest.Companion.converter()),
                z_2.a(String.class, RequestBodies.Companion.getStringBodyConverter()),
                z_2.a(DeviceSnapshot.class, DeviceSnapshot.Companion2.converter()),
                z_2.a(DocUploadRequest.class, DocUploadRequest.Companion.converter()),
                z_2.a(ProspectPost.class, ProspectPost.Companion.converter()),
                z_2.a(FilterHolder.class, FilterHolder.Companion.converter()),
                z_2.a(ChatAttachmentRequest.class, ChatAttachmentRequest.Companion.converter()),
                z_2.a(AbstractContactMap.class, AbstractContactMap.Companion.converter()),
                z_2.a(EmailTokenPayload.class, EmailTokenPayload.Companion.converter()));
    }
}
