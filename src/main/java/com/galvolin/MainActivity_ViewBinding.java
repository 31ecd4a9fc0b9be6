/*
 * Fills MainActivity's two view fields by finding their ids under a root view and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as that root. A
 * missing view or a view of the wrong type makes the lookup fail while binding.
 */
package com.galvolin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvolin.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call then fails.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.bvHomeNavigation = Utils.findRequiredViewAsType(source, R.id.bv_home_navigation, "field 'bvHomeNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once per binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.viewPager = null;
    target.bvHomeNavigation = null;
  }
}
