/*
 * Binds the five view fields of Tab1_ShopInfoActivity. inject looks up each layout id in source
 * through the ButterKnife finder and casts the view into the matching field, and reset sets all
 * five back to null. inject needs the layout to be in place already, because every lookup is a
 * required one.
 */
package com.cyneria.coloo.ui.tab1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyneria.coloo.R;

public class Tab1_ShopInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Tab1_ShopInfoActivity target, Object source) {
    View view;
    // The string names the field in the error that ButterKnife reports when this id has no view in
    // source.
    view = finder.findRequiredView(source, R.id.shop_cxjl_id, "field 'superviseButton'");
    target.superviseButton = (Button) view;
    view = finder.findRequiredView(source, R.id.shop_xzcl_id, "field 'punishmentButton'");
    target.punishmentButton = (Button) view;
    view = finder.findRequiredView(source, R.id.shop_jlxx_id, "field 'honorButton'");
    target.honorButton = (Button) view;
    view = finder.findRequiredView(source, R.id.shop_sstx_id, "field 'videoButton'");
    target.videoButton = (Button) view;
    view = finder.findRequiredView(source, R.id.orderButton, "field 'orderButton'");
    target.orderButton = (ImageView) view;
  }

  public static void reset(Tab1_ShopInfoActivity target) {
    target.superviseButton = null;
    target.punishmentButton = null;
    target.honorButton = null;
    target.videoButton = null;
    target.orderButton = null;
  }
}
