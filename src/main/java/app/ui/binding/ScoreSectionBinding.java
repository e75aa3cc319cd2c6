/*
 * Gives typed access to a score section's name label and its container, either by inflating the
 * layout or by binding an existing root. bind looks up each child in turn and throws on the first
 * missing one, so a returned binding always holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds a score section: its name, and the scores the holder adds side by side.
 */
public final class ScoreSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout container;

  private ScoreSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.name = name;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, because inflate with true returns the parent rather than
    // the new root, and bind needs the root. Passing parent still lets the root's layout_
    // attributes become LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.score_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.score_section_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.score_section_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ScoreSectionBinding((LinearLayout) rootView, name, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
