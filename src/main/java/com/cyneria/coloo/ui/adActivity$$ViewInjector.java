/*
 * Binds adActivity's ViewFlow field by id from the given source in inject, failing if the view is
 * absent, and nulls the field again in reset.
 */
package com.cyneria.coloo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

import org.taptwo.android.widget.ViewFlow;

public class adActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.cyneria.coloo.ui.adActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_view_flow, "field 'viewFlow'");
    target.viewFlow = (ViewFlow) view;
  }

  public static void reset(com.cyneria.coloo.ui.adActivity target) {
    target.viewFlow = null;
  }
}
