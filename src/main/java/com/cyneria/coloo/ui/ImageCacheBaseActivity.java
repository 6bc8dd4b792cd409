package com.cyneria.coloo.ui;

import com.cyneria.coloo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A screen that shows images from the server, cached in memory and on disk.
 */
public class ImageCacheBaseActivity extends OtherBaseActivity {
    /**
     * Shared with ImageCacheBaseAdapter: placeholders while loading, for no URL and on failure.
     */
    public static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.placeholder_loading)
            .showImageForEmptyUri(R.drawable.new_iv_listview_thumb)
            .showImageOnFail(R.drawable.imagebg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    protected ImageLoader _imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options = DISPLAY_OPTIONS;
}
