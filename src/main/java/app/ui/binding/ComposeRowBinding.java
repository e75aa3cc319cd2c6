/*
 * Binds a RelativeLayout row that mixes a Compose host view with classic widgets: a Button, an
 * ImageButton, a nested LinearLayout and a TextView. bind looks the five children up one at a
 * time, and the constructor stores them alongside the root so callers reach them through final
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ComposeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final TextView labelText;

  private ComposeRowBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView composeView,
      @NonNull Button actionButton, @NonNull ImageButton iconButton,
      @NonNull LinearLayout contentRow, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.actionButton = actionButton;
    this.iconButton = iconButton;
    this.contentRow = contentRow;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Compose host is looked up first, so when it and later views are all missing, the
      // message names the Compose host's id.
      id = R.id.i3;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the error path always names the view whose lookup
      // just returned null.
      id = R.id.a8;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.b8;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.c8;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.d8;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Every child has a distinct type, so passing these arguments out of order fails to compile
      // rather than wiring the wrong view.
      return new ComposeRowBinding((RelativeLayout) rootView, composeView, actionButton, iconButton,
          contentRow, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
