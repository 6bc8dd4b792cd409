package com.cyneria.coloo.utils;

/**
 * The transition chosen for the next screen change. Callers set it right after startActivity or
 * finish(); the pausing activity applies it with overridePendingTransition and clears it. 0 means
 * unset.
 */
public class AnimCommon {
    public static int in = 0;
    public static int out = 0;

    public static void set(int enter, int exit) {
        in = enter;
        out = exit;
    }

    public static void clear() {
        in = 0;
        out = 0;
    }
}
