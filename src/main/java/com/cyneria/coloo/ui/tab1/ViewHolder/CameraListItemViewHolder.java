/*
 * Shows one camera as a row that holds only its name. Each constructor inflates the camera row
 * layout into this LinearLayout and injects camerNameTextView, and bind writes the name into it.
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
import com.cyneria.coloo.domain.CameraInfo;

public class CameraListItemViewHolder extends LinearLayout {


    @InjectView(R.id.camera_name)
    public TextView camerNameTextView;

    public CameraListItemViewHolder(Context context) {
        super(context);
        initlialize(context);
    }

    public CameraListItemViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initlialize(context);
    }

    public CameraListItemViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initlialize(context);
    }

    /**
     * Attaching the inflated layout to this comes first, because ButterKnife searches this view's
     * children for camera_name.
     */
    private void initlialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.camera_list_item, this, true);
        ButterKnife.inject(this);
    }

    /**
     * Unlike the other holders here, bind does not check for null, so cameraInfo must be non-null
     * or the call throws a NullPointerException.
     */
    public void bind(CameraInfo cameraInfo) {
        camerNameTextView.setText(cameraInfo.getName());
    }
}
