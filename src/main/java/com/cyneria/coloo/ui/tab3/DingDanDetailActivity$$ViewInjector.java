/*
 * Binds the detail screen's content TextView and cancel Button into the target's fields and routes
 * cancel-button clicks to its cancel() method; reset() clears both fields again.
 */
package com.cyneria.coloo.ui.tab3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyneria.coloo.R;

public class DingDanDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyneria.coloo.ui.tab3.DingDanDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentInfo, "field 'mTextView'");
    target.mTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'cancel'");
    target.cancelButton = (Button) view;
    // ButterKnife's debouncing listener means a quick double tap runs cancel() once rather than
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancel();
        }
      });
  }

  public static void reset(com.cyneria.coloo.ui.tab3.DingDanDetailActivity target) {
    target.mTextView = null;
    target.cancelButton = null;
  }
}
