// Stands in for androidx.viewbinding.ViewBinding (view binding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class: holds the views of one layout and hands out its root. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
