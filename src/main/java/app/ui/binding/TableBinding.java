/*
 * Binds a TableLayout root to a TableRow, a ComposeView and a WebView found under it by id. The
 * inflate overloads inflate table_layout and end in bind. bind checks table_row,
 * table_compose_view and web_view in that order and throws naming the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.graphql.R;

public final class TableBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TableLayout root;

    @NonNull
    public final ComposeView composeView;

    /**
     * Same TableLayout instance as root; bind passes the one cast view for both.
     */
    @NonNull
    public final TableLayout tableContainer;

    @NonNull
    public final TableRow row;

    @NonNull
    public final WebView webView;

    private TableBinding(@NonNull TableLayout root, @NonNull TableRow row,
            @NonNull ComposeView composeView, @NonNull TableLayout tableContainer,
            @NonNull WebView webView) {
        this.root = root;
        this.composeView = composeView;
        this.tableContainer = tableContainer;
        this.row = row;
        this.webView = webView;
    }

    @NonNull
    public TableLayout getRoot() {
        return root;
    }

    @NonNull
    public static TableBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.table_row;
            TableRow row = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (row != null) {
                id = R.id.table_compose_view;
                ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (composeView != null) {
                    // The root itself serves as the container, cast once and reused. It needs no
                    // lookup, so a wrong root type fails here with ClassCastException before
                    // web_view is checked.
                    TableLayout tableContainer = (TableLayout) view;
                    id = R.id.web_view;
                    WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        // tableContainer is passed as both root and container, so the two fields
                        // are always the same object.
                        return new TableBinding(tableContainer, row, composeView, tableContainer,
                                webView);
                    }
                }
            }
            break missingId;
        }
        // Example: a layout lacking web_view yields a message naming id/web_view after the row and
        // compose view were found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view the layout root. A null parent with attachToParent true
        // throws in addView.
        View root = inflater.inflate(R.layout.table_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
