// Stands in for android.viewbinding.ViewBinding of com.android.databinding:viewbinding 9.5.0 (not served),
// the one interface that the data binding runtime 9.5.0 implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
