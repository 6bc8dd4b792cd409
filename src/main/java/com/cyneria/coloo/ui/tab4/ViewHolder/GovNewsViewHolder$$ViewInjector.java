/*
 * Looks up the news title and time text views by id through a ButterKnife finder and casts them
 * into the GovNewsViewHolder fields. reset sets both fields back to null.
 */
package com.cyneria.coloo.ui.tab4.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

public class GovNewsViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GovNewsViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitleTextView'");
        target.newsTitleTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.news_time, "field 'newsTimeTextView'");
        target.newsTimeTextView = (TextView) view;
    }

    public static void reset(GovNewsViewHolder target) {
        target.newsTitleTextView = null;
        target.newsTimeTextView = null;
    }
}
