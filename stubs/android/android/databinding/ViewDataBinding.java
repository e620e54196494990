// Stand-in for the data binding runtime's ViewDataBinding (not served here): the base of the
// binding classes in com.pribebex.chick.databinding.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }
}
