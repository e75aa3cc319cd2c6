/*
 * Gives typed access to the twelve child views of the scanner's camera layout. inflate builds the
 * layout and hands its root to bind. bind finds each child by id, stops at the first one that is
 * absent, and passes the found views to the private constructor as one array. The constructor
 * unpacks that array by position, so the id list in bind and the indices here must stay in step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the camera screen of the scanner (layout docs_scanner): the preview's container, the four
 * corner guides, the page counters and the buttons (AbstractScannerActivity, CameraActivity).
 */
public final class ScannerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout cameraContainer;
  @NonNull public final ImageView scanGuideTopLeft;
  @NonNull public final ImageView scanGuideTopRight;
  @NonNull public final ImageView scanGuideBottomLeft;
  @NonNull public final ImageView scanGuideBottomRight;
  @NonNull public final ImageButton flashButton;
  @NonNull public final TextView pageIndexText;
  @NonNull public final View helpButton;
  @NonNull public final View tipsButton;
  @NonNull public final View shutterButton;
  @NonNull public final View nextButton;
  @NonNull public final TextView buttonPageIndexText;

  /**
   * Index i of views must hold the view for the i-th id in bind's list; moving an id there without
   * moving its index here casts the wrong view and throws ClassCastException.
   */
  private ScannerBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.cameraContainer = (FrameLayout) views[0];
    this.scanGuideTopLeft = (ImageView) views[1];
    this.scanGuideTopRight = (ImageView) views[2];
    this.scanGuideBottomLeft = (ImageView) views[3];
    this.scanGuideBottomRight = (ImageView) views[4];
    this.flashButton = (ImageButton) views[5];
    this.pageIndexText = (TextView) views[6];
    this.helpButton = views[7];
    this.tipsButton = views[8];
    this.shutterButton = views[9];
    this.nextButton = views[10];
    this.buttonPageIndexText = (TextView) views[11];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and the layout_ attributes on its own tag
    // have no parent to turn them into LayoutParams.
    return bind(inflater.inflate(R.layout.docs_scanner, null, false));
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.cameraContainer, R.id.scanGuideTopLeft, R.id.scanGuideTopRight,
        R.id.scanGuideBottomLeft, R.id.scanGuideBottomRight, R.id.flashButton, R.id.pageIndexText,
        R.id.helpButton, R.id.tipsButton, R.id.shutterButton, R.id.nextButton, R.id.buttonPageIndexText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches below rootView, not rootView itself; the first absent id ends
      // the loop and is named in the exception.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ScannerBinding((FrameLayout) rootView, views);
  }
}
