/*
 * Shows one award record as a row with content, date, department and number. Every constructor
 * inflates the award row layout into this LinearLayout and then injects the four annotated
 * TextViews, so the fields are set once construction returns. bind only writes text into these
 * views.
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
import com.cyneria.coloo.domain.AwardInfo;

public class AwardListItemViewHolder extends LinearLayout {

    @InjectView(R.id.award_content)
    public TextView contentTextView;

    @InjectView(R.id.award_date)
    public TextView dateTextView;

    @InjectView(R.id.award_department)
    public TextView departmentTextView;

    @InjectView(R.id.award_number)
    public TextView numberTextView;

    public AwardListItemViewHolder(Context context) {
        super(context);
        initlialize(context);
    }

    public AwardListItemViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initlialize(context);
    }

    public AwardListItemViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initlialize(context);
    }

    /**
     * The layout is attached to this holder before inject runs, so the ids can be found among its
     * children. Reversing the two steps would leave nothing to inject.
     */
    private void initlialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.honor_list_item, this, true);
        ButterKnife.inject(this);
    }

    /**
     * A null awardInfo is ignored and the fields keep their previous text. Each getter's value
     * goes to its TextView unchanged.
     */
    public void bind(AwardInfo awardInfo) {
        if (awardInfo != null) {
            contentTextView.setText(awardInfo.getContent());
            dateTextView.setText(awardInfo.getTime());
            departmentTextView.setText(awardInfo.getDepartment());
            numberTextView.setText(awardInfo.getNumber());
        }
    }
}
