/*
 * Gives typed access to four required children of a ConstraintLayout-rooted layout: a Button, an
 * SNUICircularButton, a TextView and a LinearLayout. bind is the only way to build an instance. It
 * resolves each id in a fixed order and either returns a binding with every field set or throws,
 * so no field is ever null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUICircularButton;

public final class CircularButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button primaryButton;

  public final SNUICircularButton circularButton;

  public final TextView labelView;

  public final LinearLayout contentLayout;

  private CircularButtonBinding(ConstraintLayout rootView, Button primaryButton,
      SNUICircularButton circularButton, TextView labelView, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.circularButton = circularButton;
    this.labelView = labelView;
    this.contentLayout = contentLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CircularButtonBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // id is updated before every lookup so that, when a break leaves the block, it still names the
    // view that was not found; for example, if the label lookup fails, id holds
    // R.id.circularButtonLabel and the message reports that name.
    missingId: {
      id = R.id.circularButtonPrimary;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.circularButton;
      SNUICircularButton circularButton = ViewBindings.findChildViewById(rootView, id);
      if (circularButton == null) {
        break missingId;
      }

      id = R.id.circularButtonLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.circularButtonContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new CircularButtonBinding((ConstraintLayout) rootView, primaryButton, circularButton,
          labelView, contentLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; only
    // the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
