/*
 * Fills the four TextViews of a check row from source by id, and reset sets them back to null.
 */
package com.cyneria.coloo.ui.tab1.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

public class CheckListItemViewHolder$$ViewInjector {
  /**
   * Each id must be present and must be a TextView, or inject fails with the quoted field
   * description.
   */
  public static void inject(ButterKnife.Finder finder, CheckListItemViewHolder target, Object source) { 
    View view;
    view = finder.findRequiredView(source, R.id.check_detail, "field 'checkInfoTextView'");
    target.checkInfoTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.check_date, "field 'checkDateTextView'");
    target.checkDateTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.checked_enterprise, "field 'enterpriseTextView'");
    target.enterpriseTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.check_org, "field 'orgTextView'");
    target.orgTextView = (TextView)view;
  }

  /**
   * Clears all four references so the holder drops its hold on the row's views.
   */
  public static void reset(CheckListItemViewHolder target) { 
    target.checkInfoTextView = null;
    target.checkDateTextView = null;
    target.enterpriseTextView = null;
    target.orgTextView = null;
  }
}
