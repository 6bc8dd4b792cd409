/*
 * Shows one administrative penalty record as a row of six text fields. Each constructor calls
 * initlialize, which inflates the row layout into this LinearLayout and then has ButterKnife fill
 * the annotated fields from it. bind then copies the record's values into those fields. Inflation
 * must come before injection, because the ids are looked up among the children that inflation has
 * just attached.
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
import com.cyneria.coloo.domain.AdministrativePenalty;

public class AdministrativePenaltyViewHolder extends LinearLayout {

    /**
     * The fields are public so that the injector class in this package can assign them directly,
     * and each one is filled by the id in its annotation.
     */
    @InjectView(R.id.check_detail)
    public TextView checkInfoTextView;

    @InjectView(R.id.check_date)
    public TextView checkDateTextView;

    @InjectView(R.id.checked_enterprise)
    public TextView enterpriseTextView;

    @InjectView(R.id.check_org)
    public TextView orgTextView;

    @InjectView(R.id.case_name)
    public TextView caseNameTextView;

    @InjectView(R.id.administrative_penalty_no)
    public TextView numberTextView;
    public AdministrativePenaltyViewHolder(Context context) {
        super(context);
        initlialize(context);
    }

    public AdministrativePenaltyViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initlialize(context);
    }

    public AdministrativePenaltyViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initlialize(context);
    }

    /**
     * Passing this as root with attachToRoot set to true adds the layout's views as children of
     * this holder. Because of that, ButterKnife.inject(this) can find them by searching this view.
     */
    private void initlialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.administrative_penalty_list_item, this, true);
        ButterKnife.inject(this);
    }

    /**
     * A null record changes nothing, so the fields keep whatever text they had before. Only the
     * problem text is trimmed of leading and trailing whitespace, and the other values are set as
     * they are.
     */
    public void bind(AdministrativePenalty administrativePenalty) {
        if (administrativePenalty != null) {
            checkInfoTextView.setText(administrativePenalty.getProblem().trim());
            checkDateTextView.setText(administrativePenalty.getCheckTime());
            enterpriseTextView.setText(administrativePenalty.getEnterpriseName());
            orgTextView.setText(administrativePenalty.getOrg());
            caseNameTextView.setText(administrativePenalty.getCaseName());
            numberTextView.setText(administrativePenalty.getNumber());
        }
    }
}
