package com.cyneria.coloo.ui;

import android.app.Activity;

import com.cyneria.coloo.utils.AnimCommon;

/**
 * Base of the screens opened from the tabs. The transition a screen chose with AnimCommon.set
 * when opening or closing another is applied as this one pauses.
 */
public class OtherBaseActivity extends Activity {

    @Override
    protected void onPause() {
        if (AnimCommon.in != 0 && AnimCommon.out != 0) {
            super.overridePendingTransition(AnimCommon.in, AnimCommon.out);
            AnimCommon.clear();
        }
        super.onPause();
    }
}
