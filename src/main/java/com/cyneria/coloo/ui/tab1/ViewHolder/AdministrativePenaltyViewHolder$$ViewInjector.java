/*
 * Copies the six TextView references of an administrative penalty row into its holder and clears
 * them again. inject looks up each id in source through the finder and casts the result, so every
 * id must exist in the inflated layout and be a TextView.
 */
package com.cyneria.coloo.ui.tab1.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

public class AdministrativePenaltyViewHolder$$ViewInjector {
  /**
   * findRequiredView in ButterKnife fails with a message that carries the quoted field text when
   * an id is missing. The lookups are independent of each other, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, AdministrativePenaltyViewHolder target, Object source) { 
    View view;
    view = finder.findRequiredView(source, R.id.check_detail, "field 'checkInfoTextView'");
    target.checkInfoTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.check_date, "field 'checkDateTextView'");
    target.checkDateTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.checked_enterprise, "field 'enterpriseTextView'");
    target.enterpriseTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.check_org, "field 'orgTextView'");
    target.orgTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.case_name, "field 'caseNameTextView'");
    target.caseNameTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.administrative_penalty_no, "field 'numberTextView'");
    target.numberTextView = (TextView)view;
  }

  /**
   * Sets the same six fields back to null so the holder no longer references the row's views.
   */
  public static void reset(AdministrativePenaltyViewHolder target) { 
    target.checkInfoTextView = null;
    target.checkDateTextView = null;
    target.enterpriseTextView = null;
    target.orgTextView = null;
    target.caseNameTextView = null;
    target.numberTextView = null;
  }
}
