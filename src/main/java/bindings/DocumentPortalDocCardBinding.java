/*
 * Gives a portal document card typed access to its preview image, the status badge background and
 * icon, the title, the status text, and two ConstraintLayout groups for the submitting and
 * submitted marks. A caller either inflates the card layout, optionally adding it to a parent, or
 * binds a root it already has. Both paths end in bind, which resolves all seven views below the
 * root or throws for the first one that is absent. The groups are found by id like the other
 * views, so a card layout without either group fails to bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds a document card of the portal (layout home_valvorio_doc_card, ValvoRioDocCard): the preview, the status badge and icon, the title, the status line and the submitting and submitted marks.
 */
public final class DocumentPortalDocCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView badgeBackground;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Group submittingGroup;

  @NonNull
  public final Group submittedGroup;

  private DocumentPortalDocCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView previewImage, @NonNull ImageView badgeBackground, @NonNull ImageView statusIcon, @NonNull TextView titleText, @NonNull TextView statusText, @NonNull Group submittingGroup, @NonNull Group submittedGroup) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.badgeBackground = badgeBackground;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.statusText = statusText;
    this.submittingGroup = submittingGroup;
    this.submittedGroup = submittedGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentPortalDocCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentPortalDocCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done by hand below, so bind gets the card's
    // own root. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.home_valvorio_doc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentPortalDocCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found. For a card without statusIcon, the exception reads "Missing required view with ID: "
    // followed by the full resource name of statusIcon.
    int id;
    missingId: {
      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      id = R.id.badgeBackground;
      ImageView badgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackground == null) {
        break missingId;
      }
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.submittingGroup;
      Group submittingGroup = ViewBindings.findChildViewById(rootView, id);
      if (submittingGroup == null) {
        break missingId;
      }
      id = R.id.submittedGroup;
      Group submittedGroup = ViewBindings.findChildViewById(rootView, id);
      if (submittedGroup == null) {
        break missingId;
      }
      // Every field is non-null from here on, because the constructor is reached only after all
      // seven lookups succeed.
      return new DocumentPortalDocCardBinding((ConstraintLayout) rootView, previewImage, badgeBackground, statusIcon, titleText, statusText, submittingGroup, submittedGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
