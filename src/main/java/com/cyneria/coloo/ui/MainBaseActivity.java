package com.cyneria.coloo.ui;

import android.app.Activity;

/**
 * Base of the four tab screens hosted by MainActivity, which applies their transitions.
 */
public class MainBaseActivity extends Activity {
}
