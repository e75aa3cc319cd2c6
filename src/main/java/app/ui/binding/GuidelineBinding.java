/*
 * Binds a ConstraintLayout-rooted layout holding a Guideline and two TextViews; bind is the only
 * factory, so the layout must be inflated elsewhere first. Each child is found by id in a fixed
 * order, and the binding is returned only when all three are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class GuidelineBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline guideline;

  public final TextView startView;

  public final TextView endView;

  private GuidelineBinding(ConstraintLayout rootView, Guideline guideline, TextView startView,
      TextView endView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.startView = startView;
    this.endView = endView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GuidelineBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // id always holds the id of the current lookup, so on a break it names the missing view; for
    // example, if guidelineStart is absent, guidelineEnd is never searched and the message names
    // guidelineStart.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      TextView startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      TextView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      return new GuidelineBinding((ConstraintLayout) rootView, guideline, startView, endView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
