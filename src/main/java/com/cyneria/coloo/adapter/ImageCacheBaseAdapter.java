package com.cyneria.coloo.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.cyneria.coloo.ui.ImageCacheBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A list whose rows show images from the server, cached in memory and on disk.
 */
public abstract class ImageCacheBaseAdapter extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options = ImageCacheBaseActivity.DISPLAY_OPTIONS;

    public ImageCacheBaseAdapter(Context context) {
    }
}
