/*
 * Stand-in for android.viewbinding.ViewBinding: the data-binding runtime 9.5.0's ViewDataBinding
 * implements this interface, but no package served here holds it, so it is written here with the
 * one method the runtime declares.
 */
package android.viewbinding;

import android.view.View;

/**
 * A binding that knows its root view.
 */
public interface ViewBinding {

    /**
     * @return the outermost view of the bound layout
     */
    View getRoot();
}
