/*
 * Assigns the four TextViews of an award row from source by id, and reset clears them to null. A
 * missing id or a view that is not a TextView makes inject fail.
 */
package com.cyneria.coloo.ui.tab1.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

public class AwardListItemViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call carries the field's description, which ButterKnife puts into its
   * error if that id cannot be found.
   */
  public static void inject(ButterKnife.Finder finder, AwardListItemViewHolder target, Object source) { 
    View view;
    view = finder.findRequiredView(source, R.id.award_content, "field 'contentTextView'");
    target.contentTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.award_date, "field 'dateTextView'");
    target.dateTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.award_department, "field 'departmentTextView'");
    target.departmentTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.award_number, "field 'numberTextView'");
    target.numberTextView = (TextView)view;
  }

  /**
   * Nulls all four references so the holder stops pointing at the row's views.
   */
  public static void reset(AwardListItemViewHolder target) { 
    target.contentTextView = null;
    target.dateTextView = null;
    target.departmentTextView = null;
    target.numberTextView = null;
  }
}
