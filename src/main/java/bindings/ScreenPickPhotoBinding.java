/*
 * Gives the add-document sheet typed access to its close control and to the three ConstraintLayout
 * groups for taking a picture, selecting a file and selecting a photo. Callers either inflate the
 * layout or bind an existing root. Both paths go through bind, which finds all four views below
 * the root or throws for the first one missing. closeButton is held as a plain View, so a view of
 * any type with that id binds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the add-document sheet (layout home_pick_photo, AddDocumentBottomSheet): close, and the take-a-picture, select-a-file and select-a-photo rows.
 */
public final class ScreenPickPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final Group takePictureGroup;

  @NonNull
  public final Group selectFileGroup;

  @NonNull
  public final Group selectPhotoGroup;

  private ScreenPickPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton, @NonNull Group takePictureGroup, @NonNull Group selectFileGroup, @NonNull Group selectPhotoGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.takePictureGroup = takePictureGroup;
    this.selectFileGroup = selectFileGroup;
    this.selectPhotoGroup = selectPhotoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPickPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned binding always wraps the sheet's
    // own root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.home_pick_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPickPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still set to that view's id. The message after
    // the block turns that id into a name, such as selectFileGroup when that group is absent.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.takePictureGroup;
      Group takePictureGroup = ViewBindings.findChildViewById(rootView, id);
      if (takePictureGroup == null) {
        break missingId;
      }
      id = R.id.selectFileGroup;
      Group selectFileGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectFileGroup == null) {
        break missingId;
      }
      id = R.id.selectPhotoGroup;
      Group selectPhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoGroup == null) {
        break missingId;
      }
      return new ScreenPickPhotoBinding((ConstraintLayout) rootView, closeButton, takePictureGroup, selectFileGroup, selectPhotoGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
