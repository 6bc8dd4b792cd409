package com.cyneria.coloo.view;
// SKELETON: to be written
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
public class ClearEditText extends EditText {
    public ClearEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setShakeAnimation() { }
}
