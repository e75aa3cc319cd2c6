/*
 * Gives typed access to the credit flow's toolbar: a title container, the title text inside it,
 * and a close button. The one-argument inflate calls the full inflate with no parent and no
 * attachment. The full inflate creates the layout and passes the root to bind. bind finds the
 * three views in order and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_credit_toolbar.xml (a Toolbar holding the views that ToolbarBuilder.bindToolbar looks up), the top bar of the credit order flow (com.ralmetia.creditV2.controllers.CreditActivityV2): its title in a container and the close button.
 */
public final class CreditToolbarBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root here is a Toolbar. bind casts to it, so the layout root
   * must be a Toolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton closeButton;

  private CreditToolbarBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout titleContainer,
      @NonNull TextView title,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.title = title;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * The root is returned detached, with no layout params from a parent.
   */
  @NonNull
  public static CreditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the Toolbar root only because attachment is off. parent is used
    // directly below and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.money_credit_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the id that was not found to the error
    // path.
    missingId: {
      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when titleContainer, title and closeButton were all found.
      return new CreditToolbarBinding((Toolbar) rootView, titleContainer, title, closeButton);
    }
    // getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
