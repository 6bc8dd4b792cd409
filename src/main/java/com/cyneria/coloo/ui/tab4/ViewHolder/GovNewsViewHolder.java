/*
 * A LinearLayout that shows one government news entry. Each constructor inflates the item layout
 * into itself and then has ButterKnife fill the title and time fields. After that, bind copies a
 * news object's title and creation time into those fields.
 */
package com.cyneria.coloo.ui.tab4.ViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.GovernmentInformationNewsObject;

public class GovNewsViewHolder extends LinearLayout {

    @InjectView(R.id.news_title)
    TextView newsTitleTextView;
    @InjectView(R.id.news_time)
    TextView newsTimeTextView;
    public GovNewsViewHolder(Context context)
    {
        super(context);
        initlialize(context);
    }

    public GovNewsViewHolder(Context context ,AttributeSet attrs){
        super(context,attrs);
        initlialize(context);
    }

    public GovNewsViewHolder(Context context ,AttributeSet attrs ,int defStyle){
        super(context,attrs,defStyle);
        initlialize(context);
    }
    private void initlialize(Context context){
        // Passing attachToRoot as true adds the inflated views directly under this layout.
        // Injection has to come after this step, because the two text views are looked up among
        // these children.
        LayoutInflater.from(context).inflate(R.layout.gov_list_item,this,true);
        ButterKnife.inject(this);
    }

    public void bind(GovernmentInformationNewsObject news){
        // A null news object leaves whatever text the views already show.
        if(news!=null){
            newsTitleTextView.setText(news.getTitle());
            newsTimeTextView.setText(news.getCreate_time());
        }
    }
}
