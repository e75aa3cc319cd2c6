/*
 * Gives typed access to the share screen's thirty-two child views: the header, the status text, a
 * scrolling form of text fields, a checkbox, a partner search and list, preview containers, and
 * the share and send buttons. inflate builds the layout and passes its root to bind. bind looks up
 * every id in declaration order and hands all the views to the private constructor in that same
 * order. Either every field ends up non-null or bind throws before any binding exists, so callers
 * never see a partly bound screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds layout share_activity: the share flow (com.ralmetia.share.controllers.ShareActivity): the steps' fields, the partner list and search, the mockup and template previews, and the share buttons.
 */
public final class ShareBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the root to that type; a layout whose root is any
   * other type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ScrollView scroll;

  /**
   * Each TextInputLayout is looked up under its own id, separately from the EditText that follows
   * it, so renaming either id in the layout breaks bind on its own.
   */
  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextInputLayout partnerEmailLayout;

  /**
   * Typed as EditText here, while the selected-partner card binds a TextView under the same id
   * name; each binding searches only within its own root.
   */
  @NonNull
  public final EditText partnerName;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextInputLayout emailPartnerLayout;

  @NonNull
  public final EditText subjectInput;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button continueButtonNewUser;

  @NonNull
  public final EditText partnerSearch;

  /**
   * If this declared type does not match the widget in the layout, bind throws ClassCastException
   * when it assigns the lookup result.
   */
  @NonNull
  public final RecyclerView partnerList;

  @NonNull
  public final Button selectPartnerSkipButton;

  @NonNull
  public final Button dismissButton;

  /**
   * The three FrameLayout fields expose ViewGroup methods such as addView without a cast.
   */
  @NonNull
  public final FrameLayout inviteLayout;

  @NonNull
  public final FrameLayout mockupContainer;

  @NonNull
  public final Button addPartnerContinueButton;

  @NonNull
  public final TextView shareTextContent;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button textAppButton;

  @NonNull
  public final Button emailAppButton;

  @NonNull
  public final Button otherAppButton;

  @NonNull
  public final TextView sendEmailTitle;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final FrameLayout templateContainer;

  @NonNull
  public final Button sendEmailButton;

  /**
   * Parameters are positional and many share a type, with nine Buttons and six EditTexts. Swapping
   * two of the same type still compiles and wires a field to the wrong view, so the call in bind
   * must list them in exactly this order.
   */
  private ShareBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageButton closeBtn, @NonNull TextView statusText, @NonNull ScrollView scroll, @NonNull TextInputLayout firstNameLayout, @NonNull EditText nameInput, @NonNull TextInputLayout partnerEmailLayout, @NonNull EditText partnerName, @NonNull TextInputLayout phoneLayout, @NonNull EditText phoneInput, @NonNull TextInputLayout emailPartnerLayout, @NonNull EditText subjectInput, @NonNull TextInputLayout noteLayout, @NonNull EditText noteInput, @NonNull CheckBox checkbox, @NonNull Button continueButtonNewUser, @NonNull EditText partnerSearch, @NonNull RecyclerView partnerList, @NonNull Button selectPartnerSkipButton, @NonNull Button dismissButton, @NonNull FrameLayout inviteLayout, @NonNull FrameLayout mockupContainer, @NonNull Button addPartnerContinueButton, @NonNull TextView shareTextContent, @NonNull Button skipButton, @NonNull Button textAppButton, @NonNull Button emailAppButton, @NonNull Button otherAppButton, @NonNull TextView sendEmailTitle, @NonNull TextView recipientText, @NonNull FrameLayout templateContainer, @NonNull Button sendEmailButton) {
    this.rootView = rootView;
    this.title = title;
    this.closeBtn = closeBtn;
    this.statusText = statusText;
    this.scroll = scroll;
    this.firstNameLayout = firstNameLayout;
    this.nameInput = nameInput;
    this.partnerEmailLayout = partnerEmailLayout;
    this.partnerName = partnerName;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.emailPartnerLayout = emailPartnerLayout;
    this.subjectInput = subjectInput;
    this.noteLayout = noteLayout;
    this.noteInput = noteInput;
    this.checkbox = checkbox;
    this.continueButtonNewUser = continueButtonNewUser;
    this.partnerSearch = partnerSearch;
    this.partnerList = partnerList;
    this.selectPartnerSkipButton = selectPartnerSkipButton;
    this.dismissButton = dismissButton;
    this.inviteLayout = inviteLayout;
    this.mockupContainer = mockupContainer;
    this.addPartnerContinueButton = addPartnerContinueButton;
    this.shareTextContent = shareTextContent;
    this.skipButton = skipButton;
    this.textAppButton = textAppButton;
    this.emailAppButton = emailAppButton;
    this.otherAppButton = otherAppButton;
    this.sendEmailTitle = sendEmailTitle;
    this.recipientText = recipientText;
    this.templateContainer = templateContainer;
    this.sendEmailButton = sendEmailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received. After the no-parent inflate, this root stays detached
    // until the caller attaches it, for example through setContentView.
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root tag are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, because inflate with true would return parent instead of
    // the new root. The root is added by hand below so that bind still receives it. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so any break reaches the throw with the
    // first missing id. For example, with title present and closeBtn absent, the message names
    // closeBtn.
    int id;
    missingId: {
      id = R.id.title;
      // findChildViewById walks rootView's descendants, not rootView itself, and its result is
      // cast to the declared type of the local.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }
      // A wrapper and its field are checked as two separate ids; a wrapper found without its field
      // still throws, naming the field's id.
      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }
      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      id = R.id.partnerEmailLayout;
      TextInputLayout partnerEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerEmailLayout == null) {
        break missingId;
      }
      id = R.id.partnerName;
      EditText partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }
      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }
      id = R.id.emailPartnerLayout;
      TextInputLayout emailPartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailPartnerLayout == null) {
        break missingId;
      }
      id = R.id.subjectInput;
      EditText subjectInput = ViewBindings.findChildViewById(rootView, id);
      if (subjectInput == null) {
        break missingId;
      }
      id = R.id.noteLayout;
      TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }
      id = R.id.noteInput;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.continueButtonNewUser;
      Button continueButtonNewUser = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonNewUser == null) {
        break missingId;
      }
      id = R.id.partnerSearch;
      EditText partnerSearch = ViewBindings.findChildViewById(rootView, id);
      if (partnerSearch == null) {
        break missingId;
      }
      id = R.id.partnerList;
      // The binding only finds the list; it sets no adapter or layout manager on it.
      RecyclerView partnerList = ViewBindings.findChildViewById(rootView, id);
      if (partnerList == null) {
        break missingId;
      }
      id = R.id.selectPartnerSkipButton;
      Button selectPartnerSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPartnerSkipButton == null) {
        break missingId;
      }
      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }
      // From here on the lookups cover the preview containers and the share buttons. Their order
      // decides only which id is reported when several are missing.
      id = R.id.inviteLayout;
      FrameLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }
      id = R.id.mockupContainer;
      FrameLayout mockupContainer = ViewBindings.findChildViewById(rootView, id);
      if (mockupContainer == null) {
        break missingId;
      }
      id = R.id.addPartnerContinueButton;
      Button addPartnerContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (addPartnerContinueButton == null) {
        break missingId;
      }
      id = R.id.shareTextContent;
      TextView shareTextContent = ViewBindings.findChildViewById(rootView, id);
      if (shareTextContent == null) {
        break missingId;
      }
      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.textAppButton;
      Button textAppButton = ViewBindings.findChildViewById(rootView, id);
      if (textAppButton == null) {
        break missingId;
      }
      id = R.id.emailAppButton;
      Button emailAppButton = ViewBindings.findChildViewById(rootView, id);
      if (emailAppButton == null) {
        break missingId;
      }
      id = R.id.otherAppButton;
      Button otherAppButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppButton == null) {
        break missingId;
      }
      id = R.id.sendEmailTitle;
      TextView sendEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailTitle == null) {
        break missingId;
      }
      id = R.id.recipientText;
      TextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }
      id = R.id.templateContainer;
      FrameLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }
      id = R.id.sendEmailButton;
      Button sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }
      // Arguments follow the constructor's order exactly. The root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ShareBinding((LinearLayout) rootView, title, closeBtn, statusText, scroll, firstNameLayout, nameInput, partnerEmailLayout, partnerName, phoneLayout, phoneInput, emailPartnerLayout, subjectInput, noteLayout, noteInput, checkbox, continueButtonNewUser, partnerSearch, partnerList, selectPartnerSkipButton, dismissButton, inviteLayout, mockupContainer, addPartnerContinueButton, shareTextContent, skipButton, textAppButton, emailAppButton, otherAppButton, sendEmailTitle, recipientText, templateContainer, sendEmailButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the id as it appears in resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this binding are out of step; nothing in
    // bind catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
