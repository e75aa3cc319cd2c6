/*
 * Declares a visitor contract whose only members are overloaded void visit methods, each taking
 * one target type, so an implementation supplies separate handling for every type listed. Java
 * picks the overload when the calling code is compiled, from the declared type of the argument
 * expression, so the caller's variable type decides which method runs, not the object's runtime
 * class. The interface holds no state and imposes no call order. Nothing is returned, so anything
 * an implementation achieves happens through side effects on the target or on the implementation's
 * own fields.
 */
package di;

import com.ralmetia.account.AccountActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment;
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage;
import com.ralmetia.aus.controllers.AUSFindingsFragment;
import com.ralmetia.auth.controllers.AuthenticationMainActivity;
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity;
import com.ralmetia.auth.controllers.DynamicLinkActivity;
import com.ralmetia.auth.controllers.EmailVerificationActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivity;
import com.ralmetia.auth.controllers.HomehubAuthenticationActivity;
import com.ralmetia.auth.controllers.HomehubExpertChooserActivity;
import com.ralmetia.auth.controllers.HomehubRalmeTiaMain;
import com.ralmetia.auth.controllers.PasscodeActivity;
import com.ralmetia.auth.controllers.SSOActivity;
import com.ralmetia.auth.controllers.RalmeTiaMain;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment;
import com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet;
import com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog;
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet;
import com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity;
import com.ralmetia.borrowerTasks.controllers.LanleVanActivity;
import com.ralmetia.borrowerTasks.views.LanleVanWebView;
import com.ralmetia.calc.controllers.CalculatorActivity;
import com.ralmetia.calc.controllers.CalculatorWebActivity;
import com.ralmetia.calc.views.CalculatorWebView;
import com.ralmetia.callerid.CallerIDProvider;
import com.ralmetia.chat.controllers.ChatActivity;
import com.ralmetia.chat.receivers.ChatNotificationReplyReceiver;
import com.ralmetia.contacts.controllers.ContactBottomSheet;
import com.ralmetia.contacts.controllers.ContactPageActivity;
import com.ralmetia.contacts.controllers.ContactsFragment;
import com.ralmetia.contacts.controllers.HomeActivity;
import com.ralmetia.contacts.controllers.LicenseActivity;
import com.ralmetia.contacts.controllers.PartnerFlowActivity;
import com.ralmetia.contacts.controllers.PartnerFlowFragment1;
import com.ralmetia.contacts.controllers.PartnerFlowFragment2;
import com.ralmetia.contacts.controllers.PartnerFlowFragment3;
import com.ralmetia.contacts.controllers.PartnerFlowFragment4;
import com.ralmetia.contacts.controllers.ProfileActionsFragment;
import com.ralmetia.contacts.controllers.ProfileActivity;
import com.ralmetia.contacts.controllers.ProfileInfoFragment;
import com.ralmetia.contacts.controllers.SocialLinkActivity;
import com.ralmetia.contacts.controllers.TabbedContactsActivity;
import com.ralmetia.contacts.views.CallBottomSheet;
import com.ralmetia.contacts.views.CallMessageBottomSheet;
import com.ralmetia.contacts.views.CrmSyncFragment;
import com.ralmetia.contacts.views.ProfileView;
import com.ralmetia.core.controllers.SNFragmentContainerActivity;
import com.ralmetia.core.dialogs.ConfirmationDialog;
import com.ralmetia.core.services.FirebaseMessagingService;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.credit.controllers.CreditOrderActivity;
import com.ralmetia.credit.controllers.CreditOrderChickenOut;
import com.ralmetia.credit.controllers.CreditOrderProgressActivity;
import com.ralmetia.credit.controllers.CreditReportsActivity;
import com.ralmetia.creditV2.controllers.CreditActivityV2;
import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment;
import com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment;
import com.ralmetia.creditV2.controllers.CreditErrorFragment;
import com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment;
import com.ralmetia.creditV2.controllers.CreditOrderCreditFragment;
import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment;
import com.ralmetia.creditV2.controllers.CreditOrderPendingFragment;
import com.ralmetia.creditV2.controllers.CreditOverviewFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment;
import com.ralmetia.creditV2.controllers.CreditReportsFragment;
import com.ralmetia.creditV2.controllers.CreditRequestAuthFragment;
import com.ralmetia.devtools.DevToolsActivity;
import com.ralmetia.devtools.FeatureFlagActivity;
import com.ralmetia.devtools.SystemInfoActivity;
import com.ralmetia.devtools.UserDataActivity;
import com.ralmetia.forms.controllers.AbstractCustomFormFragment;
import com.ralmetia.forms.controllers.CustomFormFragment;
import com.ralmetia.forms.controllers.CustomFormRequestActivity;
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet;
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity;
import com.ralmetia.forms.controllers.CustomFormRequestSenderFragment;
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet;
import com.ralmetia.forms.views.CountyDialog;
import com.ralmetia.forms.views.CountyView;
import com.ralmetia.learn.controllers.EducationActivity;
import com.ralmetia.learn.controllers.GlossaryActivity;
import com.ralmetia.loDashboard.LODashboardActivity;
import com.ralmetia.loanApp.lo1003.LO1003WebActivity;
import com.ralmetia.loanApp.lo1003.data.LO1003FormData;
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel;
import com.ralmetia.loans.client.activities.AppraisalsActivity;
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity;
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity;
import com.ralmetia.loans.client.activities.EsignActivity;
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity;
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity;
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity;
import com.ralmetia.loans.client.activities.LoanDetailsV2;
import com.ralmetia.loans.client.activities.LoanListActivity;
import com.ralmetia.loans.client.activities.LoanListFragment;
import com.ralmetia.loans.client.activities.LoanProgressActivity;
import com.ralmetia.loans.client.activities.MyLoanBouncerActivity;
import com.ralmetia.loans.client.activities.NewMyLoanActivity;
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity;
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity;
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity;
import com.ralmetia.loans.client.activities.RequestedDocsActivity;
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity;
import com.ralmetia.loans.client.activities.VOABouncerActivity;
import com.ralmetia.loans.client.activities.VOARefreshErrorPage;
import com.ralmetia.loans.client.activities.VOARequestFormActivity;
import com.ralmetia.loans.client.activities.VOAViewerActivity;
import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet;
import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog;
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog;
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet;
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog;
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog;
import com.ralmetia.loans.client.dialogs.SendMessageDialog;
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet;
import com.ralmetia.loans.client.fragments.DocUploadFragment;
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment;
import com.ralmetia.loans.client.fragments.LoanRequestsFragment;
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment;
import com.ralmetia.loans.client.fragments.RelatedContactsFragment;
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment;
import com.ralmetia.loans.client.fragments.VOATransactionsFragment;
import com.ralmetia.loans.client.views.DynamicLetterWebView;
import com.ralmetia.loans.client.views.SNFilterDrawer;
import com.ralmetia.loans.details.LoanDetailsActivity;
import com.ralmetia.messages.controllers.MessagesActivity;
import com.ralmetia.notifications.activities.NotificationControlActivity;
import com.ralmetia.pdf.PdfViewerActivity;
import com.ralmetia.pdf.PdfViewerFragment;
import com.ralmetia.pdf.PdfViewerFragmentNew;
import com.ralmetia.pdf.TEMPpdfViewerActivity;
import com.ralmetia.pricing.controllers.AbstractOBFragment;
import com.ralmetia.pricing.controllers.OBActivity;
import com.ralmetia.pricing.controllers.OBDetailsFragment;
import com.ralmetia.pricing.controllers.OBSummaryFragment;
import com.ralmetia.rss.controllers.ArticlesActivity;
import com.ralmetia.rss.controllers.NewsActivity;
import com.ralmetia.rss.controllers.RssDetailActivity;
import com.ralmetia.rss.controllers.RssFeedFragment;
import com.ralmetia.scanner.controllers.CameraActivity;
import com.ralmetia.scanner.controllers.CropActivity;
import com.ralmetia.scanner.controllers.DocListActivity;
import com.ralmetia.scanner.controllers.DocRequestActivity;
import com.ralmetia.scanner.controllers.DocReviewActivity;
import com.ralmetia.scanner.controllers.DocSendActivity;
import com.ralmetia.scanner.controllers.DocTypeChooser;
import com.ralmetia.scanner.controllers.LoanDocFolderChooser;
import com.ralmetia.scanner.controllers.MultiLoanChooser;
import com.ralmetia.scanner.controllers.NewScanFragment;
import com.ralmetia.scanner.controllers.RequestDocumentDialog;
import com.ralmetia.scanner.controllers.ScannerBackFragment;
import com.ralmetia.scanner.controllers.ScannerMain;
import com.ralmetia.scanner.controllers.ScannerTipsActivity;
import com.ralmetia.share.controllers.ChooseContactActivity;
import com.ralmetia.share.controllers.ShareActivity;
import com.ralmetia.share.controllers.UnifiedShareFlowActivity;
import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment;
import com.ralmetia.share.dialogs.ShareAppDialog;
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet;
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet;
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog;
import com.ralmetia.underwriting.views.AUSActivity;
import com.ralmetia.underwriting.views.AUSFindingsActivity;
import com.ralmetia.verification.controllers.AbstractVOIEFragment;
import com.ralmetia.verification.controllers.VOIEActivity;
import com.ralmetia.verification.controllers.VOIEPageFragment;
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet;
import com.ralmetia.verification.controllers.VOIEViewReportBottomSheet;

/**
 * No method has a default body, so every implementing class must define every overload, and adding
 * one here stops each implementation from compiling until it gets that method too. Interface
 * methods are implicitly public and abstract, so implementations must declare them public. With no
 * throws clause, an implementation can fail only through unchecked exceptions, and any checked
 * exception must be caught or wrapped inside it.
 */
public interface Visitor {
    /**
     * A literal null passed to visit does not compile, because null fits every overload and none
     * of them is most specific. A cast such as (ContactsFragment) null selects this one. A
     * reference typed as Object, or as any supertype that has no overload here, likewise matches
     * nothing and is rejected at compile time.
     */
    void visit(ContactsFragment target);

    /**
     * With more than one abstract method this is not a functional interface, so it cannot be
     * implemented by a lambda or method reference. It needs a named or anonymous class.
     */
    void visit(ArticlesActivity target);

    void visit(TabbedContactsActivity target);

    void visit(ContactPageActivity target);

    void visit(CameraActivity target);

    void visit(LoanRequestsFragment target);

    void visit(UnifiedShareFlowSelectContactFragment target);

    void visit(CreditOrderCreditFragment target);

    void visit(MyLoanBouncerActivity target);

    void visit(SendMessageDialog target);

    void visit(CreditReportsFragment target);

    void visit(NewScanFragment target);

    void visit(OBActivity target);

    /**
     * The parameter types have no common bound in this interface, so handling cannot be folded
     * into one generic method. Each type gets its own entry, and an implementation that ignores a
     * type still needs an empty body for it.
     */
    void visit(LO1003FormData target);

    void visit(HomehubExpertChooserActivity target);

    void visit(DeleteDocumentValvoRioDialog target);

    void visit(DynamicLetterWebView target);

    void visit(CustomFormRequestActivity target);

    void visit(ExpertChooserActivity target);

    void visit(CalculatorActivity target);

    void visit(ProfileInfoFragment target);

    void visit(CustomFormFragment target);

    void visit(RelatedContactsFragment target);

    void visit(LoanAppBottomSheet target);

    void visit(RequestedDocsActivity target);

    void visit(CustomFormRequestSenderActivity target);

    void visit(LoanBottomSheet target);

    void visit(VOARefreshErrorPage target);

    void visit(TwoFactorAuthDialog target);

    void visit(CallMessageBottomSheet target);

    void visit(SSOActivity target);

    void visit(RssFeedFragment target);

    void visit(PartnerFlowFragment1 target);

    void visit(SystemInfoActivity target);

    void visit(PartnerFlowFragment4 target);

    void visit(AuthenticationMainActivity target);

    void visit(UnifiedShareFlowSettingsFragment target);

    void visit(UnifiedShareFlowAppCustomizeFragment target);

    void visit(ScannerMain target);

    void visit(LoanDocFolderChooser target);

    /**
     * This AUSActivity is the class imported from com.ralmetia.underwriting.views. A second
     * class with the same simple name has its own overload further down. Both can coexist because
     * they are distinct parameter types.
     */
    void visit(AUSActivity target);

    void visit(VOAAccountDetailsActivity target);

    void visit(OBDetailsFragment target);

    void visit(CalculatorWebActivity target);

    void visit(CustomFormRequestBottomSheet target);

    void visit(UnifiedShareFlowNotificationsFragment target);

    void visit(LoanAppHistoryActivity target);

    void visit(LoanDetailsActivity target);

    void visit(ActivityFeedDisclosureAssignmentBottomSheet target);

    void visit(BorrowerPaymentActivity target);

    void visit(CreditPreviousReportFragment target);

    void visit(VOAAccountDetailsFragment target);

    void visit(HomehubAuthenticationActivity target);

    void visit(ScannerBackFragment target);

    void visit(CreditMethodOfAuthFragment target);

    void visit(ValvoRioMainFragment target);

    /**
     * Declaration order has no effect, because resolution looks only at parameter types. Overloads
     * can be moved or regrouped without changing which one any call binds to.
     */
    void visit(CallerIDProvider target);

    /**
     * A call whose argument is declared as this abstract type binds here even when the runtime
     * object is a subclass that has an overload of its own. That more specific overload is reached
     * only when the argument's declared type is the subclass itself, because Java then prefers the
     * most specific applicable parameter.
     */
    void visit(AbstractVOIEFragment target);

    void visit(FragmentActivityFeedTaskPage target);

    void visit(RequestDocumentDialog target);

    void visit(EducationActivity target);

    void visit(ChatActivity target);

    void visit(RelatedContactsAgentSelectActivity target);

    void visit(LO1003WebActivity target);

    void visit(DocReviewActivity target);

    void visit(CreditChooseReportTypeFragment target);

    void visit(SocialLinkActivity target);

    void visit(ActivityFeedAppraisalFragment target);

    void visit(RssDetailActivity target);

    void visit(ValvoRioActivity target);

    void visit(SNDrawerLayout target);

    void visit(LanleVanActivity target);

    void visit(DocTypeChooser target);

    void visit(LoanListActivity target);

    void visit(DocUploadFragment target);

    void visit(EsignActivity target);

    void visit(CombinedTermsAndConditionsActivity target);

    void visit(ReturnLoanAppDialog target);

    void visit(PartnerFlowFragment2 target);

    void visit(VOIEPageFragment target);

    void visit(NewMyLoanActivity target);

    void visit(LO1003ViewModel target);

    void visit(ActivityFeedActivity target);

    /**
     * If either this type or PdfViewerFragment extends the other, a reference of the subtype binds
     * to its own method. Deleting this overload would then quietly send those calls to the
     * supertype's method instead of failing to compile.
     */
    void visit(PdfViewerFragmentNew target);

    void visit(DocRequestActivity target);

    void visit(CreditOverviewFragment target);

    void visit(RelatedContactsOtherPartnerSelectActivity target);

    void visit(VOAViewerActivity target);

    void visit(CreditOrderProgressActivity target);

    void visit(ChooseContactActivity target);

    void visit(CreditErrorFragment target);

    void visit(ProfileView target);

    /**
     * An implementation may declare extra visit overloads of its own, but those are reachable only
     * through a reference typed as the implementing class. A call made through a Visitor reference
     * can bind only to the methods declared here.
     */
    void visit(VOATransactionsFragment target);

    void visit(FragmentActivityFeedMain target);

    void visit(UnifiedShareFlowMainFragment target);

    void visit(CreditRequestAuthFragment target);

    void visit(ScannerTipsActivity target);

    void visit(CountyView target);

    void visit(VOABouncerActivity target);

    void visit(DynamicLinkActivity target);

    void visit(DisclosureAssignmentBottomSheet target);

    void visit(RalmeTiaMain target);

    void visit(UnifiedShareFlowPicBottomSheet target);

    void visit(UnifiedShareFlowActivity target);

    void visit(BorrowerDashboardActivity target);

    void visit(VOARequestFormActivity target);

    void visit(LoanProgressActivity target);

    void visit(HomehubRalmeTiaMain target);

    void visit(LODashboardActivity target);

    void visit(AppraisalsActivity target);

    void visit(PendingCustomFormRequestBottomSheet target);

    void visit(RejectLoanDocDialog target);

    void visit(DocSendActivity target);

    void visit(ContactBottomSheet target);

    void visit(VOIEViewReportBottomSheet target);

    void visit(AdditionalBorrowersBottomSheet target);

    void visit(DocListActivity target);

    /**
     * If an argument's type is a subtype of two parameter types here, and neither of those extends
     * the other, the call is ambiguous and does not compile. Casting the argument to one of the
     * two picks that overload.
     */
    void visit(SNFragmentContainerActivity target);

    void visit(LoanListFragment target);

    void visit(LoanDetailsV2 target);

    void visit(FeatureFlagActivity target);

    void visit(CalculatorWebView target);

    void visit(ShareActivity target);

    void visit(DevToolsActivity target);

    /**
     * A subclass of a listed type that has no overload of its own binds to the overload of its
     * closest listed supertype. It therefore needs its own entry only when it must be handled
     * differently.
     */
    void visit(BorrowerDashboardFragment target);

    void visit(PasscodeActivity target);

    void visit(UnifiedShareFlowBottomSheet target);

    void visit(ProfileActionsFragment target);

    void visit(CreditOrderChickenOut target);

    void visit(PartnerFlowActivity target);

    void visit(NotificationControlActivity target);

    void visit(UnifiedShareFlowCustomLinksFragment target);

    void visit(LicenseActivity target);

    void visit(CountyDialog target);

    void visit(EditDocValvoRioBottomSheet target);

    /**
     * As with the other abstract-typed overloads, this one receives every call made through a
     * variable of this type. An implementation that needs different behaviour per subclass for
     * such calls has to test the runtime class itself, because overload choice will not do it.
     */
    void visit(AbstractOBFragment target);

    void visit(AUSFindingsFragment target);

    void visit(ShareAppDialog target);

    void visit(RelatedContactsMainActivity target);

    void visit(HomeActivity target);

    void visit(CreditAuthBorrowerSelectionFragment target);

    void visit(CreditOrderActivity target);

    void visit(AUSFindingsActivity target);

    void visit(CropActivity target);

    void visit(CreditOrderPendingFragment target);

    void visit(MessagesActivity target);

    void visit(NewsActivity target);

    void visit(CustomFormRequestSenderFragment target);

    void visit(CreditReportsActivity target);

    void visit(VOIEActivity target);

    void visit(OBSummaryFragment target);

    void visit(PdfViewerFragment target);

    void visit(EmailVerificationActivity target);

    void visit(ConfirmationDialog target);

    void visit(CallBottomSheet target);

    /**
     * This is written fully qualified because the simple name AUSActivity already refers to the
     * imported underwriting class. A second import with the same simple name would not compile.
     * Callers of this overload must likewise pass a reference whose declared type is
     * com.ralmetia.aus.controllers.AUSActivity.
     */
    void visit(com.ralmetia.aus.controllers.AUSActivity target);

    void visit(DynamicLetterWebViewActivity target);

    void visit(AddDocumentBottomSheet target);

    /**
     * The overload is chosen once, when the calling code is compiled, and already compiled callers
     * keep the method they were bound to. Callers must be recompiled after a more specific
     * overload is added if they are to reach it.
     */
    void visit(DeleteLoanAppDialog target);

    void visit(EmbeddedLoanAppActivity target);

    void visit(LanleVanWebView target);

    void visit(MultiLoanChooser target);

    void visit(ProfileActivity target);

    void visit(CreditPreviousReportsListFragment target);

    void visit(UnifiedShareFlowContactInfoSelectFragment target);

    void visit(AccountActivity target);

    void visit(UnrelateContactBottomSheet target);

    void visit(LoanRequirementBottomSheet target);

    void visit(VOIEReportRefreshBottomSheet target);

    /**
     * If a concrete type listed here subclasses this one, its overload can cast the target to this
     * type and call visit again. Shared handling can then live here, while the subclass overload
     * adds only its own steps.
     */
    void visit(AbstractCustomFormFragment target);

    void visit(GlossaryActivity target);

    void visit(NewLoanDetailsFragment target);

    void visit(CreditOrderFailedFragment target);

    void visit(LoanAppDetailsActivity target);

    void visit(TEMPpdfViewerActivity target);

    void visit(LoanAppReviewFragment target);

    void visit(SNFilterDrawer target);

    void visit(PdfViewerActivity target);

    void visit(UserDataActivity target);

    void visit(CreditActivityV2 target);

    void visit(LoanMilestoneContactDialog target);

    /**
     * This FirebaseMessagingService is the class imported from com.ralmetia.core.services. A class
     * with the same simple name from another package would need its own fully qualified overload,
     * as done for AUSActivity.
     */
    void visit(FirebaseMessagingService target);

    void visit(LetterGenerationMainActivity target);

    /**
     * The interface adds no synchronization, so each visit runs on the caller's thread. An
     * implementation that keeps state across visits must guard that state itself if callers may
     * run concurrently.
     */
    void visit(ChatNotificationReplyReceiver target);

    void visit(ValvoRioFolderFragment target);

    void visit(CrmSyncFragment target);

    /**
     * Adding a target type takes three changes together: an import above, an overload here and a
     * body in each implementation. A simple name that clashes with an existing import must be
     * written fully qualified instead of imported.
     */
    void visit(PartnerFlowFragment3 target);
}
