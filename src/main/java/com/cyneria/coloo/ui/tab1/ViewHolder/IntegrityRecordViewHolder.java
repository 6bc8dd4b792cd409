/*
 * Shows one integrity record as a row with an update time, a rating label and an optional rating
 * icon. Each constructor inflates the integrity row layout into this LinearLayout and injects the
 * three views. bind maps the numeric rating to a label through strs and to an icon through ids.
 */
package com.cyneria.coloo.ui.tab1.ViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.IntegrityObject;

public class IntegrityRecordViewHolder extends LinearLayout {

    @InjectView(R.id.time_label)
    public TextView timeLabel;

    @InjectView(R.id.rating_label)
    public TextView ratingLabel;

    @InjectView(R.id.rating_img)
    public ImageView ratingImg;
    /**
     * Labels indexed by rating minus one, so ratings 1 to 5 map to indexes 0 to 4. Any rating
     * outside that range throws ArrayIndexOutOfBoundsException in bind.
     */
    private static final String strs[] = {"诚信", "守信", "警示", "失信", "未评定"};
    /**
     * Holds only four icons, for ratings 1 to 4. Rating 5 never reads this array.
     */
    private static final int ids[] = { R.drawable.level1, R.drawable.level2, R.drawable.level4, R.drawable.level3};

    public IntegrityRecordViewHolder(Context context) {
        super(context);
        initlialize(context);
    }

    public IntegrityRecordViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initlialize(context);
    }

    public IntegrityRecordViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initlialize(context);
    }

    private void initlialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.integrity_list_item, this, true);
        ButterKnife.inject(this);
    }

    public void bind(IntegrityObject integrityObject) {
        if (integrityObject != null) {
            String time = integrityObject.getUpdate_time();
            // The label is chosen before the rating-5 check. For example, rating 3 reads strs[2]
            // here and later reads ids[2] for the icon.
            String rating = strs[integrityObject.getIntegrity_rating() - 1];
            timeLabel.setText(time);
            ratingLabel.setText(rating);
            // Rating 5 means "not rated" and has no icon
            if(integrityObject.getIntegrity_rating() == 5){
                ratingImg.setVisibility(GONE);
            }else{
                ratingImg.setVisibility(VISIBLE);
                // The image is made visible again on this branch because an earlier bind with
                // rating 5 may have hidden it.
                ratingImg.setImageResource(ids[integrityObject.getIntegrity_rating() - 1]);
            }

        }
    }
}
