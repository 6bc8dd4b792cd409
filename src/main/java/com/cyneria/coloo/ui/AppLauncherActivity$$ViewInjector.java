/*
 * Binds AppLauncherActivity's views: inject looks up both buttons in the given source, stores the
 * first in the activity field and routes both clicks to the activity's handlers. reset clears the
 * stored field again.
 */
package com.cyneria.coloo.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyneria.coloo.R;

public class AppLauncherActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyneria.coloo.ui.AppLauncherActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout,
    // naming the field and method that needed it.
    view = finder.findRequiredView(source, R.id.launche_mk_btn, "field 'launcheMkBtn' and method 'onLauncheMK'");
    target.launcheMkBtn = (Button) view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts the handler
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onLauncheMK();
        }
      });
    // This button has no field, only a click handler, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.launche_ms_btn, "method 'onLauncheMS'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onLauncheMS();
        }
      });
  }

  public static void reset(com.cyneria.coloo.ui.AppLauncherActivity target) {
    target.launcheMkBtn = null;
  }
}
