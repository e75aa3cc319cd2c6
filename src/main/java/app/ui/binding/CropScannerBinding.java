/*
 * Wraps the crop screen layout, rooted at a LinearLayout, in typed references to its crop image,
 * magnifier, title and hint texts, overlay frame, rotate and close buttons, page counter, bottom
 * bar and content layout. Both inflate overloads create the tree detached and hand it to bind,
 * attaching it to the parent only on request. bind looks up ten children in order and fails on the
 * first absent one, reporting its resource name. The remaining field, controls, is not looked up
 * but taken from the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphql.R;

import com.ralmetia.scanner.views.CropImageView;
import com.ralmetia.scanner.views.MagnifierView;

public final class CropScannerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CropImageView cropImage;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageButton rotateButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final MagnifierView magnifier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Same object as rootView, taken from the root in bind rather than found among its children.
     */
    @NonNull
    public final LinearLayout controls;

    private CropScannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull MagnifierView magnifier, @NonNull TextView titleText,
            @NonNull CropImageView cropImage, @NonNull FrameLayout overlayFrame,
            @NonNull TextView hintText, @NonNull ImageButton rotateButton,
            @NonNull TextView counterText, @NonNull ImageButton closeButton,
            @NonNull LinearLayout bottomBar, @NonNull LinearLayout controls) {
        this.rootView = rootView;
        this.content = content;
        this.magnifier = magnifier;
        this.titleText = titleText;
        this.cropImage = cropImage;
        this.overlayFrame = overlayFrame;
        this.hintText = hintText;
        this.rotateButton = rotateButton;
        this.counterText = counterText;
        this.closeButton = closeButton;
        this.bottomBar = bottomBar;
        this.controls = controls;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflated root has no parent-derived layout params until it is added
     * somewhere.
     */
    @NonNull
    public static CropScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the return value is the layout root itself, which bind needs.
        // When attachToParent is true the root is added to parent afterwards, so parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.cropScanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropScannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that on a break it still holds the failing id.
            // If cropImage and closeButton were both missing, cropImage would be reported because
            // it is checked first.
            id = R.id.cropContent;
            LinearLayout content = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.magnifier;
            MagnifierView magnifier = (MagnifierView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (magnifier == null) {
                break missingId;
            }

            // titleText is found under the id topBarItem, not an id named after the field, so any
            // change to that id in the layout has to be matched here.
            id = R.id.topBarItem;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cropImage;
            CropImageView cropImage = (CropImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }

            id = R.id.cropOverlayFrame;
            FrameLayout overlayFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = R.id.cropHintText;
            TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.rotateButton;
            ImageButton rotateButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rotateButton == null) {
                break missingId;
            }

            id = R.id.pageCounterText;
            TextView counterText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.cropCloseButton;
            ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.cropBottomBar;
            LinearLayout bottomBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // controls comes from casting the root, not from a lookup, so it can never be missing.
            // The cast happens only after all ten lookups succeed; a root that is not a
            // LinearLayout throws ClassCastException at this point.
            LinearLayout controls = (LinearLayout) rootView;

            return new CropScannerBinding((LinearLayout) rootView, content, magnifier, titleText, cropImage, overlayFrame, hintText, rotateButton, counterText, closeButton, bottomBar, controls);
        }
        // Reached only through a break from the block; the stored numeric id becomes its resource
        // name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
