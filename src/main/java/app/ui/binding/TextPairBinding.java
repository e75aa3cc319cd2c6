/*
 * Inflates and binds a LinearLayout-rooted layout with a required title TextView and subtitle
 * TextView. inflate hands the new root to bind. bind looks up the title first, then the subtitle,
 * and throws naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class TextPairBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleView;

  public final TextView subtitleView;

  private TextPairBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached only by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.textPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextPairBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // If both ids are absent, the break happens at the title step and only textPairTitle is
    // reported.
    missingId: {
      id = R.id.textPairTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textPairSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new TextPairBinding((LinearLayout) rootView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
