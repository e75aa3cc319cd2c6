/*
 * Binds an already inflated info row: a LinearLayout root holding an inner row, title, subtitle
 * and value texts, and an icon. Callers pass the root view to bind, which looks up the five
 * children in a fixed order and stores them in final fields. If any is absent, bind throws a
 * NullPointerException naming the first id it fails to find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class InfoRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView icon;

  private InfoRowBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout row,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.row = row;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding2 bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the failing id, and the
    // message below reports exactly that one.
    missingId: {
      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.info_row_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_row_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.info_row_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // All five locals are non-null here because each null broke out above; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      return new InfoRowBinding2((LinearLayout) rootView, row, titleText, subtitleText, valueText,
          icon);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
