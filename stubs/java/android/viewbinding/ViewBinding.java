// Stand-in for the android.viewbinding.ViewBinding interface (not served in a fitting version) that the databinding library implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
