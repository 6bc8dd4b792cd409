package org.taptwo.android.widget;
// SKELETON: to be written
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
public class ViewFlow extends FrameLayout {
    public interface ViewSwitchListener { void onSwitched(View view, int position); }
    public ViewFlow(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdapter(Adapter adapter) { }
    public void setOnViewSwitchListener(ViewSwitchListener l) { }
}
