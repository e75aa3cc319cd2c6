/*
 * Binds a LinearLayout root to one avatar widget and two text views found under it by id. The
 * inflate overloads inflate avatar_text_layout and end in bind. A root inflated elsewhere can go
 * to bind directly. A returned instance always has all three child fields set, because bind throws
 * otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.snui.widget.SNUIAvatar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphql.R;

public final class AvatarTextBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SNUIAvatar avatar;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    private AvatarTextBinding2(@NonNull LinearLayout root, @NonNull SNUIAvatar avatar,
            @NonNull TextView subtitleView, @NonNull TextView titleView) {
        this.root = root;
        this.avatar = avatar;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarTextBinding2 bind(@NonNull View view) {
        int id;
        // Each lookup stores its id first. A null result breaks out of this block with id naming
        // the missing view, while success returns from inside.
        missingId:
        {
            id = R.id.avatar;
            SNUIAvatar avatar = (SNUIAvatar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (avatar != null) {
                id = R.id.avatar_subtitle;
                TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (subtitleView != null) {
                    id = R.id.avatar_title;
                    TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        return new AvatarTextBinding2((LinearLayout) view, avatar, subtitleView,
                                titleView);
                    }
                }
            }
            break missingId;
        }
        // Example: if only avatar_title is absent, id is R.id.avatar_title here, and
        // getResourceName gives its package:id/avatar_title form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AvatarTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.avatar_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
