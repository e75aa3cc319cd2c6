/*
 * Binds an already inflated LinearLayout-rooted layout with two required TextViews; bind is the
 * only factory and has no inflate counterpart here. It finds the first text and then the second by
 * id, and returns a binding only if both exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class TwoTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  private TwoTextBinding(LinearLayout rootView, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoTextBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // id names the current lookup, so a break reports twoTextFirst or twoTextSecond, whichever
    // failed first.
    missingId: {
      id = R.id.twoTextFirst;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.twoTextSecond;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
