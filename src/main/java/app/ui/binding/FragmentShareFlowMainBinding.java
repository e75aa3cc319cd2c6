/*
 * Holds the views of the share flow's main page under a ScrollView root: a title, two role
 * buttons, lo titles and cards, contact fields with their error texts, a note, a selected partner
 * block and four action buttons. Five of the fields are nested bindings for included layouts: two
 * ShareFlowLoCardBinding, two ShareFlowLoSelectBinding and one ShareFlowSelectedPartnerBinding.
 * Each is built by calling that class's bind on the view found at its id. inflate builds
 * fragment_unified_share_flow_main and passes the root to bind, which checks the ids one by one in
 * declaration order and throws naming the first one missing. Every field is final and set once in
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.snui.widget.SNUICircularButton;
import com.ralmetia.snui.widget.SNUIInput;
import com.ralmetia.snui.widget.SNUISearchDropdown;
import app.R;

/**
 * Binds layout fragment_unified_share_flow_main: the share flow's main page (com.ralmetia.share.controllers.UnifiedShareFlowMainFragment): role buttons, loan officer, fields, note, co-branding partner and send buttons.
 */
public final class FragmentShareFlowMainBinding implements ViewBinding {
  /**
   * A ScrollView, so getRoot returns it typed as ScrollView and bind casts the inflated root to
   * that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView shareFlowTitle;

  /**
   * borrowerButton and partnerButton are SNUICircularButton custom views found directly by id;
   * their class is checked at the assignment in bind.
   */
  @NonNull
  public final SNUICircularButton borrowerButton;

  @NonNull
  public final SNUICircularButton partnerButton;

  @NonNull
  public final TextView loTitle;

  @NonNull
  public final TextView partnerLoTitle;

  @NonNull
  public final ProgressBar loLoading;

  /**
   * loCard and partnerLoCard share the binding class ShareFlowLoCardBinding but wrap two separate
   * included views, so each has its own child references.
   */
  @NonNull
  public final ShareFlowLoCardBinding loCard;

  @NonNull
  public final ShareFlowLoCardBinding partnerLoCard;

  /**
   * Like the cards, solnoLin and partnerSolnoLin are two instances of one binding class, bound
   * from the views with ids solnoLin and partnerSolnoLin.
   */
  @NonNull
  public final ShareFlowLoSelectBinding solnoLin;

  @NonNull
  public final ShareFlowLoSelectBinding partnerSolnoLin;

  @NonNull
  public final TextView partnerLoError;

  /**
   * The name, phone and email fields are SNUISearchDropdown views, each paired with a TextView for
   * its error, which bind looks up right after it.
   */
  @NonNull
  public final SNUISearchDropdown shareName;

  @NonNull
  public final TextView shareNameError;

  @NonNull
  public final SNUISearchDropdown sharePhone;

  @NonNull
  public final TextView sharePhoneError;

  @NonNull
  public final SNUISearchDropdown shareEmail;

  @NonNull
  public final TextView shareEmailError;

  @NonNull
  public final ProgressBar partnerLinkingIndicator;

  @NonNull
  public final TextView partnerMessage;

  @NonNull
  public final TextView shareNoteLabel;

  /**
   * shareNote is an SNUIInput view, with shareNoteLabel as its separate label text.
   */
  @NonNull
  public final SNUIInput shareNote;

  @NonNull
  public final TextView shareSelectedPartnerTitle;

  /**
   * A nested binding for the included selected partner view; its own bind runs inside this class's
   * bind and may throw first.
   */
  @NonNull
  public final ShareFlowSelectedPartnerBinding shareSelectedPartner;

  @NonNull
  public final TextView shareIncludePartner;

  @NonNull
  public final TextView shareRequirementsText;

  /**
   * There are two buttons per role, borrower primary and secondary and then partner primary and
   * secondary, and all four are looked up last.
   */
  @NonNull
  public final Button borrowerPrimaryButton;

  @NonNull
  public final Button borrowerSecondaryButton;

  @NonNull
  public final Button partnerPrimaryButton;

  @NonNull
  public final Button partnerSecondaryButton;

  /**
   * Takes the 29 views in the same order as the field declarations; only bind calls it, after
   * every lookup has succeeded.
   */
  private FragmentShareFlowMainBinding(@NonNull ScrollView rootView, @NonNull TextView shareFlowTitle, @NonNull SNUICircularButton borrowerButton, @NonNull SNUICircularButton partnerButton, @NonNull TextView loTitle, @NonNull TextView partnerLoTitle, @NonNull ProgressBar loLoading, @NonNull ShareFlowLoCardBinding loCard, @NonNull ShareFlowLoCardBinding partnerLoCard, @NonNull ShareFlowLoSelectBinding solnoLin, @NonNull ShareFlowLoSelectBinding partnerSolnoLin, @NonNull TextView partnerLoError, @NonNull SNUISearchDropdown shareName, @NonNull TextView shareNameError, @NonNull SNUISearchDropdown sharePhone, @NonNull TextView sharePhoneError, @NonNull SNUISearchDropdown shareEmail, @NonNull TextView shareEmailError, @NonNull ProgressBar partnerLinkingIndicator, @NonNull TextView partnerMessage, @NonNull TextView shareNoteLabel, @NonNull SNUIInput shareNote, @NonNull TextView shareSelectedPartnerTitle, @NonNull ShareFlowSelectedPartnerBinding shareSelectedPartner, @NonNull TextView shareIncludePartner, @NonNull TextView shareRequirementsText, @NonNull Button borrowerPrimaryButton, @NonNull Button borrowerSecondaryButton, @NonNull Button partnerPrimaryButton, @NonNull Button partnerSecondaryButton) {
    this.rootView = rootView;
    this.shareFlowTitle = shareFlowTitle;
    this.borrowerButton = borrowerButton;
    this.partnerButton = partnerButton;
    this.loTitle = loTitle;
    this.partnerLoTitle = partnerLoTitle;
    this.loLoading = loLoading;
    this.loCard = loCard;
    this.partnerLoCard = partnerLoCard;
    this.solnoLin = solnoLin;
    this.partnerSolnoLin = partnerSolnoLin;
    this.partnerLoError = partnerLoError;
    this.shareName = shareName;
    this.shareNameError = shareNameError;
    this.sharePhone = sharePhone;
    this.sharePhoneError = sharePhoneError;
    this.shareEmail = shareEmail;
    this.shareEmailError = shareEmailError;
    this.partnerLinkingIndicator = partnerLinkingIndicator;
    this.partnerMessage = partnerMessage;
    this.shareNoteLabel = shareNoteLabel;
    this.shareNote = shareNote;
    this.shareSelectedPartnerTitle = shareSelectedPartnerTitle;
    this.shareSelectedPartner = shareSelectedPartner;
    this.shareIncludePartner = shareIncludePartner;
    this.shareRequirementsText = shareRequirementsText;
    this.borrowerPrimaryButton = borrowerPrimaryButton;
    this.borrowerSecondaryButton = borrowerSecondaryButton;
    this.partnerPrimaryButton = partnerPrimaryButton;
    this.partnerSecondaryButton = partnerSecondaryButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareFlowMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareFlowMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the
    // ScrollView itself rather than parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_unified_share_flow_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareFlowMainBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at any break it holds the id that just failed; the
    // exception after the block reports that one.
    int id;
    missingId: {
      id = R.id.shareFlowTitle;
      TextView shareFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareFlowTitle == null) {
        break missingId;
      }
      id = R.id.borrowerButton;
      SNUICircularButton borrowerButton = ViewBindings.findChildViewById(rootView, id);
      if (borrowerButton == null) {
        break missingId;
      }
      id = R.id.partnerButton;
      SNUICircularButton partnerButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerButton == null) {
        break missingId;
      }
      id = R.id.loTitle;
      TextView loTitle = ViewBindings.findChildViewById(rootView, id);
      if (loTitle == null) {
        break missingId;
      }
      id = R.id.partnerLoTitle;
      TextView partnerLoTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerLoTitle == null) {
        break missingId;
      }
      id = R.id.loLoading;
      ProgressBar loLoading = ViewBindings.findChildViewById(rootView, id);
      if (loLoading == null) {
        break missingId;
      }
      id = R.id.loCard;
      // Included layouts are first found as plain View, because the field stores the binding
      // class, not the view class.
      View loCardView = ViewBindings.findChildViewById(rootView, id);
      if (loCardView == null) {
        break missingId;
      }
      // ShareFlowLoCardBinding.bind checks the card's own children and throws its own
      // NullPointerException if one is missing, so an error can come from inside the include
      // rather than from this method's missingId path.
      ShareFlowLoCardBinding loCard = ShareFlowLoCardBinding.bind(loCardView);
      id = R.id.partnerLoCard;
      View partnerLoCardView = ViewBindings.findChildViewById(rootView, id);
      if (partnerLoCardView == null) {
        break missingId;
      }
      // The same bind is applied to a different view, giving a second, independent card binding.
      ShareFlowLoCardBinding partnerLoCard = ShareFlowLoCardBinding.bind(partnerLoCardView);
      id = R.id.solnoLin;
      View solnoLinView = ViewBindings.findChildViewById(rootView, id);
      if (solnoLinView == null) {
        break missingId;
      }
      // Bound before partnerSolnoLin, so if both includes are broken the error names a view inside
      // solnoLin.
      ShareFlowLoSelectBinding solnoLin = ShareFlowLoSelectBinding.bind(solnoLinView);
      id = R.id.partnerSolnoLin;
      View partnerSolnoLinView = ViewBindings.findChildViewById(rootView, id);
      if (partnerSolnoLinView == null) {
        break missingId;
      }
      ShareFlowLoSelectBinding partnerSolnoLin = ShareFlowLoSelectBinding.bind(partnerSolnoLinView);
      id = R.id.partnerLoError;
      TextView partnerLoError = ViewBindings.findChildViewById(rootView, id);
      if (partnerLoError == null) {
        break missingId;
      }
      // Each contact field is followed by its error text in the lookup order: name, name error,
      // phone, phone error, email, email error.
      id = R.id.shareName;
      SNUISearchDropdown shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }
      id = R.id.shareNameError;
      TextView shareNameError = ViewBindings.findChildViewById(rootView, id);
      if (shareNameError == null) {
        break missingId;
      }
      id = R.id.sharePhone;
      SNUISearchDropdown sharePhone = ViewBindings.findChildViewById(rootView, id);
      if (sharePhone == null) {
        break missingId;
      }
      id = R.id.sharePhoneError;
      TextView sharePhoneError = ViewBindings.findChildViewById(rootView, id);
      if (sharePhoneError == null) {
        break missingId;
      }
      id = R.id.shareEmail;
      SNUISearchDropdown shareEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareEmail == null) {
        break missingId;
      }
      id = R.id.shareEmailError;
      TextView shareEmailError = ViewBindings.findChildViewById(rootView, id);
      if (shareEmailError == null) {
        break missingId;
      }
      // partnerLinkingIndicator and partnerMessage come after the contact fields and before the
      // note, matching their field order.
      id = R.id.partnerLinkingIndicator;
      ProgressBar partnerLinkingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (partnerLinkingIndicator == null) {
        break missingId;
      }
      id = R.id.partnerMessage;
      TextView partnerMessage = ViewBindings.findChildViewById(rootView, id);
      if (partnerMessage == null) {
        break missingId;
      }
      id = R.id.shareNoteLabel;
      TextView shareNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteLabel == null) {
        break missingId;
      }
      id = R.id.shareNote;
      SNUIInput shareNote = ViewBindings.findChildViewById(rootView, id);
      if (shareNote == null) {
        break missingId;
      }
      id = R.id.shareSelectedPartnerTitle;
      TextView shareSelectedPartnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareSelectedPartnerTitle == null) {
        break missingId;
      }
      id = R.id.shareSelectedPartner;
      View shareSelectedPartnerView = ViewBindings.findChildViewById(rootView, id);
      if (shareSelectedPartnerView == null) {
        break missingId;
      }
      // The last nested binding; after it only plain TextViews and Buttons remain to be found.
      ShareFlowSelectedPartnerBinding shareSelectedPartner = ShareFlowSelectedPartnerBinding.bind(shareSelectedPartnerView);
      id = R.id.shareIncludePartner;
      TextView shareIncludePartner = ViewBindings.findChildViewById(rootView, id);
      if (shareIncludePartner == null) {
        break missingId;
      }
      id = R.id.shareRequirementsText;
      TextView shareRequirementsText = ViewBindings.findChildViewById(rootView, id);
      if (shareRequirementsText == null) {
        break missingId;
      }
      id = R.id.borrowerPrimaryButton;
      Button borrowerPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (borrowerPrimaryButton == null) {
        break missingId;
      }
      id = R.id.borrowerSecondaryButton;
      Button borrowerSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (borrowerSecondaryButton == null) {
        break missingId;
      }
      id = R.id.partnerPrimaryButton;
      Button partnerPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerPrimaryButton == null) {
        break missingId;
      }
      // The final lookup; if it succeeds, all 29 references are known to be non-null.
      id = R.id.partnerSecondaryButton;
      Button partnerSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerSecondaryButton == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the layout's root is any other view
      // class.
      return new FragmentShareFlowMainBinding((ScrollView) rootView, shareFlowTitle, borrowerButton, partnerButton, loTitle, partnerLoTitle, loLoading, loCard, partnerLoCard, solnoLin, partnerSolnoLin, partnerLoError, shareName, shareNameError, sharePhone, sharePhoneError, shareEmail, shareEmailError, partnerLinkingIndicator, partnerMessage, shareNoteLabel, shareNote, shareSelectedPartnerTitle, shareSelectedPartner, shareIncludePartner, shareRequirementsText, borrowerPrimaryButton, borrowerSecondaryButton, partnerPrimaryButton, partnerSecondaryButton);
    }
    // For example, if shareEmailError is absent, id still holds R.id.shareEmailError and the
    // message ends with its resource name, such as <package>:id/shareEmailError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
