/*
 * Wraps the content_frame_layout view tree so callers reach its content frame and nested header
 * without repeated id lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each required child by id, builds a HeaderBinding2 from the header view, and
 * keeps every reference in final fields. A missing child stops binding with a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ContentFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The header is held as its own binding, built by HeaderBinding2.bind from the view with id
   * header, rather than as a raw View.
   */
  @NonNull
  public final HeaderBinding2 header;

  private ContentFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull HeaderBinding2 header) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply layout params, while the
    // add is done separately below; attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.content_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFrameBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // If both content_frame and header are absent, the break after the first lookup leaves id at
    // content_frame, so only that name is reported.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding2 binding2 = HeaderBinding2.bind(header);

      return new ContentFrameBinding((ConstraintLayout) rootView, contentFrame, binding2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
