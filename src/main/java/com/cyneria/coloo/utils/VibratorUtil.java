/*
 * Vibrates the device once with a short fixed pattern.
 */
package com.cyneria.coloo.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {
    public static void vibraror(Context context) {
        Vibrator mVibrator = (Vibrator) context.getApplicationContext().getSystemService(context.VIBRATOR_SERVICE);
        // The pattern alternates off and on times in milliseconds: wait 100, buzz 10, wait 100,
        // buzz 200. The -1 turns off repeating.
        mVibrator.vibrate(new long[]{100, 10, 100, 200}, -1);
    }
}
