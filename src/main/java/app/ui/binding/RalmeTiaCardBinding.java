/*
 * Binds the message card layout to its content layout, progress bar, image, subtitle and
 * ComposeView. Either inflate builds the view detached and optionally attaches it, then passes it
 * to bind. bind resolves the five children in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root must be a LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of the activity feed's message card (ActivityFeedMessageCard): its content, progress bar, empty-state image, subtitle and badge row.
 */
public final class RalmeTiaCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageCardLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  /**
   * A ComposeView hosts Compose content inside this View-based layout. The caller sets that
   * content.
   */
  @NonNull
  public final ComposeView composeView;

  private RalmeTiaCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout messageCardLayout, @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull TextView subtitleText, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.messageCardLayout = messageCardLayout;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalmeTiaCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalmeTiaCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.afl_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalmeTiaCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it naming the missing child.
    int id;
    // Each failed lookup breaks to the throw after this block. Lookup order decides which id is
    // reported: a missing progress bar is named even when the ComposeView is also absent.
    missingId: {
      id = R.id.messageCardLayout;
      LinearLayout messageCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageCardLayout == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.composeView;
      // The ComposeView is checked last, so its absence is reported only after the four earlier
      // children are found.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // All five children are non-null here, and the cast requires the layout's root to be a
      // LinearLayout.
      return new RalmeTiaCardBinding((LinearLayout) rootView, messageCardLayout, progressBar, imageView, subtitleText, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
