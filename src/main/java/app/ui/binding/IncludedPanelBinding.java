/*
 * Exposes one related-contact row of an inflated layout: the row view, its avatar, icon, title and
 * subtitle. bind looks up all five under the root it is given, in that order, and builds the
 * binding only when every one is present. The first absent ID is reported in a
 * NullPointerException. The avatar field is typed as the UI library's avatar widget, so the view
 * with that ID must be of that class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUIAvatar;

/**
 * Binds the included related-contact panel; the layouts that include it bind it through bind().
 */
public final class IncludedPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The row container is found under the root passed to bind, not as the root itself, so that root
   * must be one of its ancestors.
   */
  @NonNull
  public final View relatedContactLine;

  /**
   * A view with this ID that is not this avatar class makes the lookup's assignment throw
   * ClassCastException.
   */
  @NonNull
  public final SNUIAvatar relatedContactLineAvatar;

  @NonNull
  public final ImageView relatedContactLineIcon;

  @NonNull
  public final TextView relatedContactLineTitle;

  @NonNull
  public final TextView relatedContactLineSubtitle;

  private IncludedPanelBinding(@NonNull View rootView, @NonNull View relatedContactLine, @NonNull SNUIAvatar relatedContactLineAvatar, @NonNull ImageView relatedContactLineIcon, @NonNull TextView relatedContactLineTitle, @NonNull TextView relatedContactLineSubtitle) {
    this.rootView = rootView;
    this.relatedContactLine = relatedContactLine;
    this.relatedContactLineAvatar = relatedContactLineAvatar;
    this.relatedContactLineIcon = relatedContactLineIcon;
    this.relatedContactLineTitle = relatedContactLineTitle;
    this.relatedContactLineSubtitle = relatedContactLineSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; when a lookup returns null, the break leaves it naming the
    // missing view.
    missingId: {
      id = R.id.relatedContactLine;
      View relatedContactLine = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactLine == null) {
        break missingId;
      }

      id = R.id.relatedContactLineAvatar;
      SNUIAvatar relatedContactLineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactLineAvatar == null) {
        break missingId;
      }

      id = R.id.relatedContactLineIcon;
      ImageView relatedContactLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactLineIcon == null) {
        break missingId;
      }

      id = R.id.relatedContactLineTitle;
      TextView relatedContactLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactLineTitle == null) {
        break missingId;
      }

      id = R.id.relatedContactLineSubtitle;
      TextView relatedContactLineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactLineSubtitle == null) {
        break missingId;
      }

      // Every field is non-null at this point because each lookup was checked before reaching
      // here.
      return new IncludedPanelBinding(rootView, relatedContactLine, relatedContactLineAvatar, relatedContactLineIcon, relatedContactLineTitle, relatedContactLineSubtitle);
    }
    // For example, a layout missing only the subtitle fails the fifth check, and the message
    // carries R.id.relatedContactLineSubtitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
