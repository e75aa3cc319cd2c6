/*
 * Turns the recommendation card's layout into an object with one field per view. It either
 * inflates inner and binds it, or binds a root the caller already has. bind checks the six views
 * in field order and gives up at the first one not found, naming its ID. Only when all six are
 * present is the root cast to LinearLayout and the binding built; the binding holds nothing beyond
 * these view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/inner.xml, the underwriting summary's recommendation card (com.ralmetia.underwriting.views.AUSActivity): the eligibility icon, the first and last assessment with their labels, and the extra text.
 */
public final class InnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView findingsGraphic;

  @NonNull
  public final TextView firstAssessmentText;

  @NonNull
  public final TextView firstLabelText;

  @NonNull
  public final TextView lastAssessmentText;

  @NonNull
  public final TextView lastLabelText;

  @NonNull
  public final TextView extraText;

  /**
   * Private, so bind is the only way to get an instance, and only after all six views were found.
   */
  private InnerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView findingsGraphic,
      @NonNull TextView firstAssessmentText,
      @NonNull TextView firstLabelText,
      @NonNull TextView lastAssessmentText,
      @NonNull TextView lastLabelText,
      @NonNull TextView extraText) {
    this.rootView = rootView;
    this.findingsGraphic = findingsGraphic;
    this.firstAssessmentText = firstAssessmentText;
    this.firstLabelText = firstLabelText;
    this.lastAssessmentText = lastAssessmentText;
    this.lastLabelText = lastLabelText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the card's own root rather than
    // the parent view.
    View root = inflater.inflate(R.layout.inner, parent, false);
    // A true attachToParent requires a non-null parent; the add happens before bind, so a bind
    // failure leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that the break leaves the failing ID in it.
    missingId: {
      id = R.id.findingsGraphic;
      ImageView findingsGraphic = ViewBindings.findChildViewById(rootView, id);
      if (findingsGraphic == null) {
        break missingId;
      }

      id = R.id.firstAssessmentText;
      TextView firstAssessmentText = ViewBindings.findChildViewById(rootView, id);
      if (firstAssessmentText == null) {
        break missingId;
      }

      id = R.id.firstLabelText;
      TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = R.id.lastAssessmentText;
      TextView lastAssessmentText = ViewBindings.findChildViewById(rootView, id);
      if (lastAssessmentText == null) {
        break missingId;
      }

      id = R.id.lastLabelText;
      TextView lastLabelText = ViewBindings.findChildViewById(rootView, id);
      if (lastLabelText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new InnerBinding((LinearLayout) rootView, findingsGraphic, firstAssessmentText, firstLabelText, lastAssessmentText, lastLabelText, extraText);
    }
    // If the icon and first assessment were found but firstLabelText was not, id is
    // R.id.firstLabelText here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
