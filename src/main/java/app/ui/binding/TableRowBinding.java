/*
 * Gives typed access to a TableRow-rooted row that already exists; only bind is provided, so the
 * caller supplies the inflated view. bind finds two text views, six image buttons and a
 * RelativeLayout by ID, then builds the binding. The root is exposed twice, through getRoot and
 * the public row field, both the same TableRow. The first missing child stops the build with an
 * exception naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.graphql.R;

public final class TableRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TableRow root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final ImageButton messageButton;

  /**
   * Same object as root; bind takes it from rootView by cast rather than by an ID lookup.
   */
  @NonNull
  public final TableRow row;

  @NonNull
  public final RelativeLayout detailsLayout;

  private TableRowBinding(@NonNull TableRow rootView, @NonNull TextView titleView,
      @NonNull ImageButton editButton, @NonNull ImageButton deleteButton,
      @NonNull ImageButton shareButton, @NonNull ImageButton moreButton,
      @NonNull TextView subtitleView, @NonNull ImageButton callButton,
      @NonNull ImageButton messageButton, @NonNull TableRow row,
      @NonNull RelativeLayout detailsLayout) {
    this.root = rootView;
    this.titleView = titleView;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.subtitleView = subtitleView;
    this.callButton = callButton;
    this.messageButton = messageButton;
    this.row = row;
    this.detailsLayout = detailsLayout;
  }

  @NonNull
  public TableRow getRoot() {
    return root;
  }

  @NonNull
  public static TableRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      // Eight lookups run before the root cast; their order decides which ID is reported when
      // several children are missing.
      id = R.id.titleView;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.callButton;
      ImageButton callButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.messageButton;
      ImageButton messageButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      // No lookup happens here, so this step never reaches the missing-view branch; a root that is
      // not a TableRow throws ClassCastException, and id still holds R.id.messageButton.
      TableRow row = (TableRow) rootView;

      // detailsLayout is the only child looked up after the root cast.
      id = R.id.detailsLayout;
      RelativeLayout detailsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The root is cast again; the earlier cast for row already guarantees this one succeeds.
      return new TableRowBinding((TableRow) rootView, titleView, editButton, deleteButton,
          shareButton, moreButton, subtitleView, callButton, messageButton, row, detailsLayout);
    }
    // id names the failed lookup; with detailsLayout missing, the eight earlier children and the
    // root cast succeeded, so the message ends in the resource name of R.id.detailsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
