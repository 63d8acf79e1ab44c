/*
 * Binds MainActivity's bottom navigation view on top of the bindings BaseActivity_ViewBinding sets
 * up, and clears it again on unbind. The one-argument constructor uses the window's decor view as
 * the lookup root; a missing view or one of another type makes findRequiredViewAsType throw.
 */
package com.pelvevo.mazarslive.ui.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.base.view.BaseActivity_ViewBinding;

@SuppressWarnings("WeakerAccess")
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mNavigationView = Utils.findRequiredViewAsType(
                source,
                R.id.navigation,
                "field 'mNavigationView'",
                BottomNavigationView.class
        );
    }

    @Override
      public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws; this class's field is cleared before the parent clears its own
        // bindings.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigationView = null;

        super.unbind();
    }
}
