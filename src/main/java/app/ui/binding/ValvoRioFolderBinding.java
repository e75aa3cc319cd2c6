/*
 * Binds the home_valvorio_folder layout, whose root is a FrameLayout holding a SwipeRefreshLayout
 * and a LinearLayout for the folder's items. Both inflate overloads pass the unattached root to
 * bind, which requires the two children and throws, naming the first that is absent. The binding
 * keeps both views in final fields, set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds a folder of the document portal (layout home_valvorio_folder, ValvoRioFolderFragment): the pull-to-refresh and the list of the folder's items.
 */
public final class ValvoRioFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The refresh wrapper; callers attach its refresh listener and spinner state through this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * A plain LinearLayout, so the folder's item rows are added to it as child views.
   */
  @NonNull
  public final LinearLayout valvoRioList;

  private ValvoRioFolderBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout valvoRioList) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.valvoRioList = valvoRioList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoRioFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoRioFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the folder's own root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_valvorio_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoRioFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh wrapper is checked first, so when both children are missing the error names
      // swipeContainer.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      id = R.id.valvoRioList;
      LinearLayout valvoRioList = ViewBindings.findChildViewById(rootView, id);
      if (valvoRioList == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast.
      return new ValvoRioFolderBinding((FrameLayout) rootView, swipeContainer, valvoRioList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
