/*
 * Gives typed access to the partner_flow_branding layout under a LinearLayout root. It holds
 * buttons to add a logo and a photo, a Switch, a FrameLayout that hosts a mockup preview, and a
 * submit button. Both inflate overloads end in bind, which looks up the five children in order and
 * throws at the first missing one. The binding only holds references and registers no listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout partner_flow_branding: the partner flow's branding step (com.ralmetia.contacts.controllers.PartnerFlowFragment2): the add-logo and add-photo buttons, the loading switch, the mockup preview and submit.
 */
public final class LoanFragmentHolder implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addLogoButton;

  @NonNull
  public final Button addPhotoButton;

  /**
   * This is android.widget.Switch. A view of another type under showLoadingSwitch fails with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final Switch showLoadingSwitch;

  /**
   * Exposed as a FrameLayout so that content can be placed into it. Nothing in this class adds
   * children to it.
   */
  @NonNull
  public final FrameLayout mockupContainer;

  @NonNull
  public final Button submitButton;

  private LoanFragmentHolder(@NonNull LinearLayout rootView, @NonNull Button addLogoButton, @NonNull Button addPhotoButton, @NonNull Switch showLoadingSwitch, @NonNull FrameLayout mockupContainer, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.addLogoButton = addLogoButton;
    this.addPhotoButton = addPhotoButton;
    this.showLoadingSwitch = showLoadingSwitch;
    this.mockupContainer = mockupContainer;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanFragmentHolder inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanFragmentHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand, so the inflater returns this layout rather than the
    // parent.
    View root = inflater.inflate(R.layout.partner_flow_branding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanFragmentHolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addLogoButton;
      Button addLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (addLogoButton == null) {
        break missingId;
      }
      id = R.id.addPhotoButton;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }
      id = R.id.showLoadingSwitch;
      Switch showLoadingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showLoadingSwitch == null) {
        break missingId;
      }
      id = R.id.mockupContainer;
      FrameLayout mockupContainer = ViewBindings.findChildViewById(rootView, id);
      if (mockupContainer == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // rootView must be a LinearLayout. All five children have been found by the time this line
      // is reached.
      return new LoanFragmentHolder((LinearLayout) rootView, addLogoButton, addPhotoButton, showLoadingSwitch, mockupContainer, submitButton);
    }
    // id is the first id that was not found. For example, if only submitButton is missing, the
    // message names submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
