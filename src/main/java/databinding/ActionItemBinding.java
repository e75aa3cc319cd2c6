/*
 * View binding for layout afl_action_item: inflate inflates the layout and hands the root to bind.
 * bind looks up the icon, text and marker children by id and keeps them in final fields. A layout
 * lacking any of the three fails at once with the missing id's name instead of leaving a null
 * field.
 */
package databinding;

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
 * Binds one action row of an activity feed card (BasicActivityCard): its icon, its text and the marker below it.
 */
public final class ActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final View marker;

  private ActionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text, @NonNull View marker) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.marker = marker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters resolve against it; attaching
    // happens below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.afl_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the labelled block reports exactly the
    // first view not found.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new ActionItemBinding((LinearLayout) rootView, icon, text, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
