package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.R;

/**
 * Binding for layout/docs_custom_form_actions.xml, a custom form's verification of assets field
 * (com.ralmetia.forms.controllers.CustomFormFragment): a header, the automatic and manual buttons,
 * and a footer.
 */
public final class GlobalActionDefinitions implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView header;
  @NonNull public final Button primaryButton;
  @NonNull public final Button secondaryButton;
  @NonNull public final TextView footer;

  private GlobalActionDefinitions(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.header = (TextView) views[0];
    this.primaryButton = (Button) views[1];
    this.secondaryButton = (Button) views[2];
    this.footer = (TextView) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks the views up in the order of the fields; a missing one is reported by its id name. */
  @NonNull
  public static GlobalActionDefinitions bind(@NonNull View rootView) {
    int[] ids = {R.id.formActionHeader, R.id.formActionPrimaryButton,
        R.id.formActionSecondaryButton, R.id.formActionFooter};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new GlobalActionDefinitions((LinearLayout) rootView, views);
  }
}
