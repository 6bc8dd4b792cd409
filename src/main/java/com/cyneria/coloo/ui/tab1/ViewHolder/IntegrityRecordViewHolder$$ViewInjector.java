/*
 * Assigns the time and rating labels and the rating image of an integrity row from source by id,
 * and reset clears all three.
 */
package com.cyneria.coloo.ui.tab1.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

public class IntegrityRecordViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IntegrityRecordViewHolder target, Object source) { 
    View view;
    view = finder.findRequiredView(source, R.id.time_label, "field 'timeLabel'");
    target.timeLabel = (TextView)view;
    view = finder.findRequiredView(source, R.id.rating_label, "field 'ratingLabel'");
    target.ratingLabel = (TextView)view;
    // rating_img is cast to ImageView rather than TextView, so that id must name an ImageView in
    // the layout.
    view = finder.findRequiredView(source, R.id.rating_img, "field 'ratingImg'");
    target.ratingImg = (ImageView)view;
  }

  public static void reset(IntegrityRecordViewHolder target) { 
    target.timeLabel = null;
    target.ratingLabel = null;
    target.ratingImg = null;
  }
}
