/*
 * Inflates and binds a ConstraintLayout-rooted form with six required children: three TextViews, a
 * Button and two RadioGroups. inflate builds the view tree and passes its root to bind. bind
 * checks each id in declaration order and either returns a binding with every field set or throws,
 * naming the first absent id. Only the three-argument inflate exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class FormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleView;

  public final Button actionButton;

  public final TextView subtitleView;

  public final RadioGroup firstOptions;

  public final TextView noteView;

  public final RadioGroup secondOptions;

  private FormBinding(ConstraintLayout rootView, TextView titleView, Button actionButton,
      TextView subtitleView, RadioGroup firstOptions, TextView noteView,
      RadioGroup secondOptions) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.firstOptions = firstOptions;
    this.noteView = noteView;
    this.secondOptions = secondOptions;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it; the optional addView below is what attaches. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // Lookups stop at the first null, so with formSubtitle and formNote both absent, id still
    // holds R.id.formSubtitle when the block is left and only that name is reported.
    missingId: {
      id = R.id.formTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.formActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.formSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.formFirstOptions;
      RadioGroup firstOptions = ViewBindings.findChildViewById(rootView, id);
      if (firstOptions == null) {
        break missingId;
      }

      id = R.id.formNote;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.formSecondOptions;
      RadioGroup secondOptions = ViewBindings.findChildViewById(rootView, id);
      if (secondOptions == null) {
        break missingId;
      }

      // The root cast comes last, after every child has been found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FormBinding((ConstraintLayout) rootView, titleView, actionButton, subtitleView,
          firstOptions, noteView, secondOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
