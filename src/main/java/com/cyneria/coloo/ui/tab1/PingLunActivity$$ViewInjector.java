/*
 * Binds PingLunActivity's mListView to comments_list_view: inject looks the view up as required
 * through the ButterKnife finder and casts it, and reset clears the field again.
 */
package com.cyneria.coloo.ui.tab1;

import android.view.View;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PingLunActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyneria.coloo.ui.tab1.PingLunActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_list_view, "field 'mListView'");
    target.mListView = (PullToRefreshListView) view;
  }

  public static void reset(com.cyneria.coloo.ui.tab1.PingLunActivity target) {
    target.mListView = null;
  }
}
