/*
 * Holds the eight views of a profile info tab under a LinearLayout root: bio title and text, a
 * divider, a contact actions card, a licenses title, a licenses card, a second divider and an
 * export card. The ListCard fields are custom views taken directly from the tree, not nested
 * bindings. inflate builds fragment_profile_info and passes the root to bind. bind checks the
 * eight ids in the order they are declared and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import com.ralmetia.contacts.views.ListCard;

/**
 * Binds layout fragment_profile_info: the profile's info tab (com.ralmetia.contacts.controllers.ProfileInfoFragment): bio, contact rows, licenses and export.
 */
public final class FragmentProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bioTitleText;

  @NonNull
  public final TextView bioText;

  /**
   * Typed as View, so any view class at this id fits without a cast.
   */
  @NonNull
  public final View bioDividerView;

  /**
   * findChildViewById returns the found view cast to ListCard by generic inference, so a view of
   * another class at this id throws ClassCastException in bind.
   */
  @NonNull
  public final ListCard contactActionsCard;

  @NonNull
  public final TextView licensesTitleText;

  @NonNull
  public final ListCard licensesCard;

  @NonNull
  public final View licensesDivider;

  @NonNull
  public final ListCard exportCard;

  /**
   * Private; bind is the only path that calls it, and it passes views it has already checked for
   * null.
   */
  private FragmentProfileInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bioTitleText, @NonNull TextView bioText, @NonNull View bioDividerView, @NonNull ListCard contactActionsCard, @NonNull TextView licensesTitleText, @NonNull ListCard licensesCard, @NonNull View licensesDivider, @NonNull ListCard exportCard) {
    this.rootView = rootView;
    this.bioTitleText = bioTitleText;
    this.bioText = bioText;
    this.bioDividerView = bioDividerView;
    this.contactActionsCard = contactActionsCard;
    this.licensesTitleText = licensesTitleText;
    this.licensesCard = licensesCard;
    this.licensesDivider = licensesDivider;
    this.exportCard = exportCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the tree is created detached and without layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bioTitleText;
      TextView bioTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bioTitleText == null) {
        break missingId;
      }
      id = R.id.bioText;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }
      id = R.id.bioDividerView;
      View bioDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bioDividerView == null) {
        break missingId;
      }
      // The first of the three ListCard lookups; if this card is missing, bind stops before the
      // licenses views are checked.
      id = R.id.contactActionsCard;
      ListCard contactActionsCard = ViewBindings.findChildViewById(rootView, id);
      if (contactActionsCard == null) {
        break missingId;
      }
      id = R.id.licensesTitleText;
      TextView licensesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (licensesTitleText == null) {
        break missingId;
      }
      id = R.id.licensesCard;
      ListCard licensesCard = ViewBindings.findChildViewById(rootView, id);
      if (licensesCard == null) {
        break missingId;
      }
      id = R.id.licensesDivider;
      View licensesDivider = ViewBindings.findChildViewById(rootView, id);
      if (licensesDivider == null) {
        break missingId;
      }
      id = R.id.exportCard;
      ListCard exportCard = ViewBindings.findChildViewById(rootView, id);
      if (exportCard == null) {
        break missingId;
      }
      // Arguments go in declaration order; swapping two of the same type, such as the three
      // ListCards, would still compile but put views in the wrong fields.
      return new FragmentProfileInfoBinding((LinearLayout) rootView, bioTitleText, bioText, bioDividerView, contactActionsCard, licensesTitleText, licensesCard, licensesDivider, exportCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
