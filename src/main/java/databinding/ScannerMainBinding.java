/*
 * Holds typed references to eight children of the docs_scanner_main layout under its LinearLayout
 * root. inflate builds the tree and hands its root to bind, which fills an array from a table of
 * ids and passes it to the private constructor, where each slot is cast to its field's type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.R;

/**
 * Binding for layout/docs_scanner_main.xml (com.ralmetia.scanner.controllers.ScannerMain): the back
 * button, the three actions (take a picture, send a file, drafts and sent) with their labels, and
 * the bottom navigation bar's compose view.
 */
public final class ScannerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageButton menuButton;
  @NonNull public final LinearLayout pictureGroup;
  @NonNull public final TextView statusText;
  @NonNull public final LinearLayout sendFileGroup;
  @NonNull public final TextView extraText;
  @NonNull public final LinearLayout draftsGroup;
  @NonNull public final TextView titleText;
  @NonNull public final ComposeView headerCompose;

  /**
   * Slot k holds the view found for ids[k] in bind, so views[2] is the view with id
   * scannerPictureText, kept as statusText, and views[7] is scannerBottomNav, kept as
   * headerCompose. A view of a different class than its field's fails the cast here with
   * ClassCastException.
   */
  private ScannerMainBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.menuButton = (ImageButton) views[0];
    this.pictureGroup = (LinearLayout) views[1];
    this.statusText = (TextView) views[2];
    this.sendFileGroup = (LinearLayout) views[3];
    this.extraText = (TextView) views[4];
    this.draftsGroup = (LinearLayout) views[5];
    this.titleText = (TextView) views[6];
    this.headerCompose = (ComposeView) views[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root and not the parent; when
    // attachToParent is true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.docs_scanner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in the order of the fields; a missing one is reported by its id name. */
  @NonNull
  public static ScannerMainBinding bind(@NonNull View rootView) {
    // The table's order fixes the constructor's indices: adding or moving an id means shifting the
    // matching views[k] there as well.
    int[] ids = {R.id.scannerMenuButton, R.id.scannerPictureGroup, R.id.scannerPictureText,
        R.id.scannerSendFileGroup, R.id.scannerSendFileText, R.id.scannerDraftsGroup,
        R.id.scannerDraftsText, R.id.scannerBottomNav};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ScannerMainBinding((LinearLayout) rootView, views);
  }
}
