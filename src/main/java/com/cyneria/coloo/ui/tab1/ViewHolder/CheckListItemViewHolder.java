/*
 * Shows one check record as a row with detail, date, enterprise and organisation. Each constructor
 * inflates the check row layout into this LinearLayout and injects the four TextViews. bind then
 * filters the problem text and sets the remaining fields unchanged.
 */
package com.cyneria.coloo.ui.tab1.ViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.CheckInfo;

public class CheckListItemViewHolder extends LinearLayout {

    @InjectView(R.id.check_detail)
    public TextView checkInfoTextView;

    @InjectView(R.id.check_date)
    public TextView checkDateTextView;

    @InjectView(R.id.checked_enterprise)
    public TextView enterpriseTextView;

    @InjectView(R.id.check_org)
    public TextView orgTextView;

    public CheckListItemViewHolder(Context context) {
        super(context);
        initlialize(context);
    }

    public CheckListItemViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initlialize(context);
    }

    public CheckListItemViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initlialize(context);
    }

    /**
     * Inflation attaches the row's views to this holder, so inject must follow it to find them.
     */
    private void initlialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.check_info_list_item, this, true);
        ButterKnife.inject(this);
    }

    public void bind(CheckInfo checkInfo) {
        if (checkInfo != null) {
            // Drop the lines that carry the check date; it is shown separately
            String problemwithtime [] = checkInfo.getProblem().split("\r\n");
            // The kept lines are joined back with the same separator. For example, "A\r\n" +
            // prefix + "X\r\nB" splits into three lines, drops the middle one and becomes
            // "A\r\nB\r\n".
            StringBuilder sp = new StringBuilder();
            for(String p : problemwithtime){
                // The match is on the line start only. Text that uses bare "\n" stays one line and
                // is dropped whole only if it begins with the prefix.
                if(!p.startsWith("检查日期")){
                    sp.append(p);
                    sp.append("\r\n");
                }
            }
            // trim removes the trailing separator that the loop adds after the last kept line, so
            // the example above shows as "A\r\nB".
            checkInfoTextView.setText(sp.toString().trim());

            checkDateTextView.setText(checkInfo.getCheckTime());
            enterpriseTextView.setText(checkInfo.getEnterpriseName());
            orgTextView.setText(checkInfo.getOrg());
        }
    }
}
