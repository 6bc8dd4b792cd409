/*
 * Boots the app the way a device launcher would. After starting the stub server, it resolves the
 * launcher intent for this package to an activity class through the package manager, builds it
 * with Robolectric and lets two seconds pass for network replies. It then draws the window's decor
 * view into a bitmap saved as a PNG and walks the view tree, printing every visible, non-empty
 * text.
 */
package com.cyneria.coloo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the stub server, then the manifest's launcher activity against it. Writes
 * target/screen.png and prints the texts on screen. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // The class comes from the manifest's launcher entry, so the test follows whichever
        // activity is marked as launcher.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        long end = System.currentTimeMillis() + 2000;
        // A purely time-based condition: waitFor returns once two wall-clock seconds have passed.
        TestSupport.waitFor("the network", () -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() has already produced.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getName() + "; wrote target/screen.png. On screen:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Button and EditText extend TextView, so their labels and contents print too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first walk, so texts print in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
