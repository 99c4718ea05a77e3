// Stand-in for the AndroidX view binding interface, written for this project:
// a generated binding exposes its root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
