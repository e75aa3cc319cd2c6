/*
 * Binds the recommendation layout of a findings report to its seven children: the container, the
 * graphic, the first assessment and its label, the caution row, and the last assessment and its
 * label. inflate builds the view detached, attaches it on request, and calls bind. bind checks the
 * children in that order, and the first one that does not resolve ends the process with a
 * NullPointerException carrying its resource name. The root must be a LinearLayout.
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

import app.graphql.R;

/**
 * Binds the recommendation card of a findings report: its graphic, the first and last assessment with their labels, and the caution row.
 */
public final class RecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView findingsGraphic;

  @NonNull
  public final TextView assessmentFirst;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final LinearLayout cautionView;

  @NonNull
  public final TextView assessmentLast;

  @NonNull
  public final TextView labelLast;

  private RecommendationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView findingsGraphic, @NonNull TextView assessmentFirst, @NonNull TextView labelFirst, @NonNull LinearLayout cautionView, @NonNull TextView assessmentLast, @NonNull TextView labelLast) {
    this.rootView = rootView;
    this.container = container;
    this.findingsGraphic = findingsGraphic;
    this.assessmentFirst = assessmentFirst;
    this.labelFirst = labelFirst;
    this.cautionView = cautionView;
    this.assessmentLast = assessmentLast;
    this.labelLast = labelLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break the message names the first child
    // found missing.
    int id;
    // A null lookup breaks to the shared throw below. Reaching the return means all seven lookups
    // succeeded.
    missingId: {
      id = R.id.recommendation_container;
      // The container is checked first, so if it is absent the exception names it even when later
      // children are missing too.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recommendation_findings_graphic;
      ImageView findingsGraphic = ViewBindings.findChildViewById(rootView, id);
      if (findingsGraphic == null) {
        break missingId;
      }

      id = R.id.recommendation_assessment_first;
      TextView assessmentFirst = ViewBindings.findChildViewById(rootView, id);
      if (assessmentFirst == null) {
        break missingId;
      }

      id = R.id.recommendation_label_first;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.recommendation_caution_view;
      // The caution row is looked up as a LinearLayout. A view with this id of another type throws
      // ClassCastException at this assignment instead of being reported as missing.
      LinearLayout cautionView = ViewBindings.findChildViewById(rootView, id);
      if (cautionView == null) {
        break missingId;
      }

      id = R.id.recommendation_assessment_last;
      TextView assessmentLast = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLast == null) {
        break missingId;
      }

      id = R.id.recommendation_label_last;
      TextView labelLast = ViewBindings.findChildViewById(rootView, id);
      if (labelLast == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameter order: container,
      // graphic, first assessment and label, caution row, last assessment and label. Swapping two
      // TextView arguments would still compile.
      return new RecommendationBinding((LinearLayout) rootView, container, findingsGraphic, assessmentFirst, labelFirst, cautionView, assessmentLast, labelLast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
