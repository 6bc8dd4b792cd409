/*
 * Binds and unbinds GovInfoDetailActivity's content TextView for ButterKnife: inject finds the
 * required view by id and assigns it to the package-visible field, failing with the field name in
 * its message if the view is absent, and reset sets the field back to null.
 */
package com.cyneria.coloo.ui.tab4;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

public class GovInfoDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyneria.coloo.ui.tab4.GovInfoDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewContent_id, "field 'mTextViewContent'");
    target.mTextViewContent = (TextView) view;
  }

  public static void reset(com.cyneria.coloo.ui.tab4.GovInfoDetailActivity target) {
    target.mTextViewContent = null;
  }
}
