/*
 * Holds typed references to twelve children of the scanner_tips layout under a LinearLayout root.
 * inflate builds the tree and passes its root to bind, which collects the children into an array
 * in the order of its id table; the private constructor then reads that array by index into the
 * public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.R;

/**
 * Binding for layout/scanner_tips.xml (com.ralmetia.scanner.controllers.ScannerTipsActivity): the
 * tip's title, text and two images, the four page dots and the next button.
 */
public final class ScannerTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ScrollView scrollView;
  @NonNull public final TextView titleText;
  @NonNull public final TextView descriptionText;
  @NonNull public final FrameLayout leftImageFrame;
  @NonNull public final ImageView leftImage;
  @NonNull public final FrameLayout rightImageFrame;
  @NonNull public final ImageView rightImage;
  @NonNull public final View pager1;
  @NonNull public final View pager2;
  @NonNull public final View pager3;
  @NonNull public final View pager4;
  @NonNull public final Button nextButton;

  /**
   * Indices 7 to 10 are the pager dots, kept as plain View with no cast, so any kind of view with
   * those ids is accepted; every other slot is cast and fails with ClassCastException on a view of
   * another class.
   */
  private ScannerTipsBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.scrollView = (ScrollView) views[0];
    this.titleText = (TextView) views[1];
    this.descriptionText = (TextView) views[2];
    this.leftImageFrame = (FrameLayout) views[3];
    this.leftImage = (ImageView) views[4];
    this.rightImageFrame = (FrameLayout) views[5];
    this.rightImage = (ImageView) views[6];
    this.pager1 = views[7];
    this.pager2 = views[8];
    this.pager3 = views[9];
    this.pager4 = views[10];
    this.nextButton = (Button) views[11];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in the order of the fields; a missing one is reported by its id name. */
  @NonNull
  public static ScannerTipsBinding bind(@NonNull View rootView) {
    // Index k here is index k in the constructor: for example nextButton is ids[11], found into
    // views[11] and cast to Button there.
    int[] ids = {R.id.scrollView, R.id.titleText, R.id.descriptionText, R.id.leftImageFrame,
        R.id.leftImage, R.id.rightImageFrame, R.id.rightImage, R.id.pager1, R.id.pager2,
        R.id.pager3, R.id.pager4, R.id.nextButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first id that has no view, before the constructor runs: if pager3
      // were missing, it would throw at i = 9 naming that id, even though the ids before it were
      // found.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ScannerTipsBinding((LinearLayout) rootView, views);
  }
}
