/*
 * Binds the single camera-name TextView of a camera row by id, and reset clears it to null.
 */
package com.cyneria.coloo.ui.tab1.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

public class CameraListItemViewHolder$$ViewInjector {
  /**
   * The lookup fails with the quoted field text when camera_name is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, CameraListItemViewHolder target, Object source) { 
    View view;
    view = finder.findRequiredView(source, R.id.camera_name, "field 'camerNameTextView'");
    target.camerNameTextView = (TextView)view;
  }

  public static void reset(CameraListItemViewHolder target) { 
    target.camerNameTextView = null;
  }
}
