/*
 * Wraps the link-form layout's recycler view and its add and submit buttons in one holder. Either
 * inflate overload builds the hierarchy and hands it to bind, which can also wrap a hierarchy made
 * elsewhere. Only bind calls the private constructor, so every instance has all three views found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout link_form: the partner flow's links step (com.ralmetia.contacts.controllers.PartnerFlowFragment3): the list of link fields, add and submit.
 */
public final class LinkFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView linksRecyclerView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button submitButton;

  private LinkFormBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView linksRecyclerView, @NonNull Button addButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.linksRecyclerView = linksRecyclerView;
    this.addButton = addButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is left to the next step, so bind receives the inflated root and not the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.link_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkFormBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found, in the
    // order recycler view, add button, submit button.
    missingId: {
      id = R.id.linksRecyclerView;
      RecyclerView linksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linksRecyclerView == null) {
        break missingId;
      }
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      return new LinkFormBinding((LinearLayout) rootView, linksRecyclerView, addButton, submitButton);
    }
    // Reached only by a break; the message ends with the full resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
