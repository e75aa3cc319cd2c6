/*
 * Binds an already inflated list screen whose FrameLayout root holds an empty-state frame, title
 * and subtitle texts, an action row, a RecyclerView, footer and summary texts, a ProgressBar, a
 * detail row, two icons and an overlay frame. bind checks the twelve children one by one, in that
 * order, and builds the binding only if every one is present. The binding's public final fields
 * then give callers typed access to each view. The first missing child stops the sequence with a
 * NullPointerException naming its id, so no partial binding is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RecyclerListBinding3 implements ViewBinding {
  /**
   * Private root; callers reach it through getRoot, while the twelve child views are public final
   * fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyState;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout actionRow;

  /**
   * No adapter or layout manager is attached in this class; bind only finds and stores the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final FrameLayout overlay;

  private RecyclerListBinding3(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyState,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout actionRow, @NonNull RecyclerView recycler,
      @NonNull TextView footerText, @NonNull TextView summaryText, @NonNull ProgressBar loading,
      @NonNull LinearLayout detailRow, @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionRow = actionRow;
    this.recycler = recycler;
    this.footerText = footerText;
    this.summaryText = summaryText;
    this.loading = loading;
    this.detailRow = detailRow;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding3 bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id changes before each of the twelve lookups; whatever value it holds when a null triggers
    // the break is the one reported below.
    missingId: {
      id = R.id.empty_state;
      FrameLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recycler_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      // Example of the order rule: if recycler and overlay are both missing, the break at recycler
      // skips the remaining lookups, so only recycler appears in the message.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.detail_row;
      LinearLayout detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }

      id = R.id.icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // All twelve locals are non-null at this point; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new RecyclerListBinding3((FrameLayout) rootView, emptyState, titleText, subtitleText,
          actionRow, recycler, footerText, summaryText, loading, detailRow, iconStart, iconEnd,
          overlay);
    }
    // getResourceName makes the message show the id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
