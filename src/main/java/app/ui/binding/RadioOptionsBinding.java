/*
 * Inflates and binds a LinearLayout-rooted options screen with an included panel, a title, three
 * RadioButtons, a ComposeView and a note TextView. Both inflate overloads finish in bind. bind
 * checks seven ids in order, wraps the include as an IncludedPanelBinding, and throws naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RadioOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IncludedPanelBinding includedOptions;

  public final TextView titleView;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final RadioButton thirdRadio;

  public final ComposeView composeView;

  public final TextView noteView;

  private RadioOptionsBinding(LinearLayout rootView, IncludedPanelBinding includedOptions,
      TextView titleView, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio,
      ComposeView composeView, TextView noteView) {
    this.rootView = rootView;
    this.includedOptions = includedOptions;
    this.titleView = titleView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.composeView = composeView;
    this.noteView = noteView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadioOptionsBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  public static RadioOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true, the root is added
    // to parent below, so parent must not be null.
    View root = inflater.inflate(R.layout.radioOptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioOptionsBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // The include is resolved first, so a layout missing radioOptionsIncluded is reported under
    // that name even if later children are also missing.
    missingId: {
      id = R.id.radioOptionsIncluded;
      View includedOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (includedOptionsView == null) {
        break missingId;
      }
      // The include's root view is wrapped by IncludedPanelBinding.bind, the same class
      // LottieListBinding uses for its two includes.
      IncludedPanelBinding includedOptions = IncludedPanelBinding.bind(includedOptionsView);

      id = R.id.radioOptionsTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.radioOptionsFirst;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.radioOptionsSecond;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.radioOptionsThird;
      RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      // This lookup uses the unprefixed R.id.composeView, the same id ListPanelBinding resolves.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.radioOptionsNote;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // All seven lookups have succeeded by now; the root is cast to LinearLayout only at this
      // point.
      return new RadioOptionsBinding((LinearLayout) rootView, includedOptions, titleView,
          firstRadio, secondRadio, thirdRadio, composeView, noteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
