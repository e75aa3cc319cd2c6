/*
 * Supplies Retrofit with body converters chosen by the raw class of the declared type, taken from
 * two fixed maps built once in the constructor. For a response body Retrofit calls
 * responseBodyConverter, which looks the class up in encoders; for a request body it calls
 * requestBodyConverter, which looks it up in decoders. A class missing from the map gives null,
 * which Retrofit treats as this factory declining the type, so it moves on to other registered
 * factories. The annotations and the Retrofit instance are never consulted, so the declared type
 * alone decides.
 */
package app.network2;

import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.api2.ApiBaseUrlList;

import app.auth.ActivationLookup;
import app.auth.AuthPingResponse;
import app.auth.AuthenticationAttempt;
import app.auth.AuthenticationFlag;
import app.auth.EmailTokenRequest;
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
import app.contact.LOContact;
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
import app.loan2.VOAOrderStatus;
import app.loan2.VoaUrl;

import app.prospect.ProspectPost;
import app.prospect.SharingContent;

import app.quote.FeeDetails;
import app.quote.OBQuote;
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

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * Overrides only the two body-converter hooks, so the other Converter.Factory methods keep their
 * inherited behavior of returning null. The two maps are its only state.
 */
public final class AdapterFactory extends Converter.Factory {

    /**
     * Looked up by responseBodyConverter. Every value must be a Converter, because the lookup casts it; a value of the
     * wrong type fails with ClassCastException on its first lookup, not at construction.
     */
    private final Map encoders;
    /**
     * Looked up by requestBodyConverter, the overload that receives two annotation arrays. The same cast rule
     * applies as for encoders.
     */
    private final Map decoders;

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        // A parameterized type is reduced to its raw class because every map key is a plain class.
        // A body declared as Map<String, Object> becomes Map.class and matches the map converter,
        // while List<ContactMessage> becomes List.class and finds nothing. Types that are neither
        // a Class nor a ParameterizedType, such as wildcards or generic arrays, are used as keys
        // unchanged and so match no entry.
        Object raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        // Lookup uses exact key equality, so subtypes do not inherit a converter: a body declared
        // as HashMap<String, String> reduces to HashMap.class, which is not a key. A null type
        // skips the lookup and returns null. Generic arguments are erased, so the cast checks only
        // for Converter itself; a converter built for another value type passes here, and any
        // mismatch shows up only when Retrofit calls convert.
        return raw != null ? (Converter<?, RequestBody>) decoders.get(raw) : null;
    }

    /**
     * For a method returning Call<CreditReport>, Retrofit asks for CreditReport, so the key is
     * CreditReport.class. For Call<List<LoanApp>> the key reduces to List.class, which is absent,
     * and null is returned.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // Same raw-type rule as requestBodyConverter, applied to encoders instead.
        Object raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        // Returning null rather than throwing lets other factories registered with the Retrofit
        // builder handle the type; if none can, Retrofit reports an error when it sets up that
        // service method.
        return raw != null ? (Converter<ResponseBody, ?>) encoders.get(raw) : null;
    }

    /**
     * Both maps are built eagerly here, so every companion getter named below runs once when the
     * factory is created, and an exception from any of them propagates out of this constructor.
     * The fields are assigned only here and never changed afterwards in this class.
     */
    public AdapterFactory() {
        // Kotlin's mapOf keeps the value from the last pair when a key repeats. PdfMetaData.class
        // and ProspectResponse.class each appear twice with the same getter, so these 65 pairs
        // give 63 entries, and each repeated key holds the value from the later call. Entries here
        // serve only response bodies. A class listed both here and in decoders, such as Map,
        // LoanForm, LetterEmailResponse, LetterParameterResponse or PartnerContact, gets a
        // separate converter in each direction.
        encoders = MapsKt.mapOf(
                TuplesKt.to(AuthenticationFlag.class, AuthenticationFlag.Companion.getSerializer()),
                TuplesKt.to(AuthenticationAttempt.class, AuthenticationAttempt.Companion.getJsonParser()),
                TuplesKt.to(app.feed.ArticlesFeed.class, app.feed.RssFeeds.INSTANCE.getArticles()),
                TuplesKt.to(app.feed.NewsFeed.class, app.feed.RssFeeds.INSTANCE.getNews()),
                TuplesKt.to(AuthPingResponse.class, AuthPingResponse.Companion.getFactory()),
                TuplesKt.to(SsoData.class, SsoData.Companion.getSERIALIZER()),
                TuplesKt.to(Session.class, app.session.Session.SessionParsers.getCreator()),
                TuplesKt.to(MessagesResponse.class, messages.MessagesResponse.Companion.converter()),
                TuplesKt.to(ActivationLookup.class, app.auth.ActivationLookup.Companion.getFactory()),
                TuplesKt.to(LoProfile.class, app.contacts.profile.LoProfile.Companion.getFactoryProvider()),
                TuplesKt.to(ContactsResponse.class, app.contact.ContactsResponse.Companion.getJsonParserFactory()),
                TuplesKt.to(PagedContactsResponse.class, app.contact.PagedContactsResponse.Companion.getAdapter()),
                TuplesKt.to(PartnerContact.class, app.contacts.model.PartnerContact.Companion.getJsonCreator()),
                TuplesKt.to(LOContact.class, app.contact.LOContact.Companion.getJsonFactory()),
                TuplesKt.to(AppUserContact.class, AppUserContact.Companion.getSerializer()),
                TuplesKt.to(CreditReport.class, app.credit.CreditReport.Companion.getAdapter()),
                TuplesKt.to(CreditReportStatus.class, app.credit.CreditReportStatus.Companion.getAdapter()),
                TuplesKt.to(CreditReportsResponse.class, app.credit.CreditReportsResponse.Companion.getAdapter()),
                TuplesKt.to(SharingContent.class, SharingContent.Companion.getCreator()),
                TuplesKt.to(Loan.LoanEntity.class, Loan.LoanEntity.COMPANION.converter()),
                TuplesKt.to(Loan.RemoteLoan.class, Loan.RemoteLoan.Companion2.converter()),
                TuplesKt.to(AllLoans.class, AllLoans.Companion.getSerializer()),
                TuplesKt.to(LoanApp.class, app.loan2.LoanApp.Companion.getJsonListAdapter()),
                TuplesKt.to(LoanAppsResponse.class, app.loan2.LoanAppsResponse.Companion.getResponseSerializer()),
                TuplesKt.to(LoanAppStatus.class, app.loan2.LoanAppStatus.Companion.getSerializer()),
                TuplesKt.to(LoanAppUrlResponse.class, app.loan2.LoanAppUrlResponse.Companion.getSerializer()),
                TuplesKt.to(LinksResponse.class, app.contact.LinksResponse.Companion.getListParser()),
                TuplesKt.to(ExpertList.class, app.auth.ExpertList.Companion.getFactory()),
                TuplesKt.to(PdfMetaData.class, PdfMetaData.Companion.getParser()),
                TuplesKt.to(LoanDoc.class, LoanDoc.CREATOR.getJsonMapper()),
                TuplesKt.to(AssignmentRedirectResponse.class, app.loan2.AssignmentRedirectResponse.Companion.getAdapter()),
                TuplesKt.to(VOAOrderStatus.class, app.loan2.VOAOrderStatus.Companion.getJsonCreator()),
                TuplesKt.to(AssignmentsResponse.class, app.loan2.AssignmentsResponse.Companion.getAdapter()),
                TuplesKt.to(Assignment.class, app.loan2.Assignment.CREATOR.getJsonCreator()),
                TuplesKt.to(Map.class, RequestBodies.Companion.getJsonObjectBodyConverter()),
                TuplesKt.to(LoanForm.class, LoanForm.PARSER.getFormCreator()),
                TuplesKt.to(LoanAppResponse.class, app.loan2.LoanAppResponse.Companion.getSerializer()),
                TuplesKt.to(LetterEmailResponse.class, LetterEmailResponse.Companion.getResponseSerializer()),
                TuplesKt.to(LetterParameterResponse.class, LetterParameterResponse.Companion.getJsonSerializer()),
                TuplesKt.to(OBQuote.class, app.quote.OBQuote.Companion.getListCreator()),
                TuplesKt.to(SearchOffers.class, app.quote.SearchOffers.Companion.getListCreator()),
                TuplesKt.to(FeeDetails.class, app.quote.FeeDetails.Companion.getFEE_LIST_PARSER()),
                TuplesKt.to(GlossaryTermList.class, GlossaryTermList.Companion.getTermsSerializer()),
                TuplesKt.to(CountyDefaults.class, app.loan2.CountyDefaults.Companion.getJsonCreator()),
                TuplesKt.to(DocRecommendations.class, app.documents.DocRecommendations.DocRecommendationsCompanion.getListCreator()),
                TuplesKt.to(LoanAppSaveResponse.class, LoanAppSaveResponse.Companion.getSerializer()),
                TuplesKt.to(RemoteLoanMilestoneEventsResponse.class, RemoteLoanMilestoneEventsResponse.Companion.getAdapter()),
                TuplesKt.to(VoaUrl.class, VoaUrl.Companion.getSsoUrlHolder()),
                TuplesKt.to(PdfMetaData.class, PdfMetaData.Companion.getParser()),
                TuplesKt.to(ProspectResponse.class, ProspectResponse.Companion.getSERIALIZER()),
                TuplesKt.to(DisclosuresResponse.class, app.loan2.DisclosuresResponse.Companion.getParser()),
                TuplesKt.to(CustomFormRequestsResponse.class, app.form.CustomFormRequestsResponse.Companion.getParser()),
                TuplesKt.to(CustomFormRequest.class, app.form.CustomFormRequest.Companion.getFlow()),
                TuplesKt.to(ApiBaseUrlList.class, app.api2.ApiBaseUrlList.Companion.getLazyDecoder()),
                TuplesKt.to(ProspectResponse.class, ProspectResponse.Companion.getSERIALIZER()),
                TuplesKt.to(CustomDrasaViaResponse.class, app.loan2.CustomDrasaViaResponse.Companion.getParserFactory()),
                TuplesKt.to(VOAResponse.class, app.loan2.VOAResponse.Companion.getParserFactory()),
                TuplesKt.to(VOAOrderResponse.class, VOAOrderResponse.Companion.getJsonSerializer()),
                TuplesKt.to(AuthMethods.class, AuthMethods.Companion.getDescriptor()),
                TuplesKt.to(AuthMethod.class, AuthMethod.Companion.getDescriptor()),
                TuplesKt.to(AuthToken.class, AuthToken.Companion.getDescriptor()), TuplesKt.to(SyncStatus.class, SyncStatus.Companion.getJsonParserFactory()),
                TuplesKt.to(ChatAttachmentResponse.class, ChatAttachmentResponse.Companion.getRESPONSE_FACTORY()),
                TuplesKt.to(SwitchContext.class, SwitchContext.Companion.getSerializer()),
                TuplesKt.to(ThemeInfo.class, ThemeInfo.Companion.getLoader()));

        // Keys here serve only request bodies, and the 26 pairs have distinct keys, so every value
        // is kept. String.class maps to the string body converter, so a body declared as String is
        // handled by this factory. Map.class maps to a different converter from the one used for
        // Map responses.
        decoders = MapsKt.mapOf(
                TuplesKt.to(ContactMessage.class, ContactMessage.Companion.getSerializer()),
                TuplesKt.to(LoanAppReturnRequest.class, LoanAppReturnRequest.Companion.getSerializer()),
                TuplesKt.to(ReportMapper.class, app.credit.ReportMapper.Companion.getAdapter()),
                TuplesKt.to(MapConvertible.class, app.loan2.MapConvertible.Companion.getSerializer()),
                TuplesKt.to(AppraisalHistoryEvent.class, AppraisalHistoryEvent.Companion.getSerializer()),
                TuplesKt.to(LoanRequirementRequest.class, LoanRequirementRequest.Companion.getSerializer()),
                TuplesKt.to(ExpertRequest.class, ExpertRequest.Companion.getFactory()),
                TuplesKt.to(DeleteLinksRequest.class, DeleteLinksRequest.Companion.getParamsMapper()),
                TuplesKt.to(UpdateLinksRequest.class, UpdateLinksRequest.Companion.getRequestSerializer()),
                TuplesKt.to(PartnerContact.class, app.contacts.model.PartnerContact.Companion.getMapCreator()),
                TuplesKt.to(MessageRequest.class, MessageRequest.Companion.getFactory()),
                TuplesKt.to(ShareByEmailRequest.class, ShareByEmailRequest.Companion.getSerializer()),
                TuplesKt.to(StatsPayload.class, StatsPayload.Companion.getSERIALIZER()),
                TuplesKt.to(Map.class, RequestBodies.Companion.getMapBodyConverter()),
                TuplesKt.to(LoanForm.class, LoanForm.PARSER.getFormCreatorLazy()),
                TuplesKt.to(LetterEmailResponse.class, LetterEmailResponse.Companion.getMapSerializer()),
                TuplesKt.to(LetterParameterResponse.class, LetterParameterResponse.Companion.getMapSerializer()),
                TuplesKt.to(DeviceTokenRequest.class, app.loan2.DeviceTokenRequest.Companion.getMapSerializer()),
                TuplesKt.to(String.class, RequestBodies.Companion.getStringBodyConverter()),
                TuplesKt.to(DeviceSnapshot.class, DeviceSnapshot.Companion.getFactory()),
                TuplesKt.to(DocUploadRequest.class, DocUploadRequest.Companion.getSerializer()),
                TuplesKt.to(ProspectPost.class, ProspectPost.Companion.getFactory()),
                TuplesKt.to(FilterHolder.class, FilterHolder.Companion.getFilterDefaults()),
                TuplesKt.to(ChatAttachmentRequest.class, ChatAttachmentRequest.Companion.getREQUEST_SERIALIZER()),
                TuplesKt.to(AbstractContactMap.class, AbstractContactMap.Companion.getFallbackParser()),
                TuplesKt.to(EmailTokenRequest.class, EmailTokenRequest.Companion.getPayloadFactory()));
    }
}
