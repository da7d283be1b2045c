/*
 * Puts a clear icon at the right end of a text field and empties the text when a tap ends over
 * that icon. The widget listens to its own text and focus changes to show the icon while text is
 * present and hide it when focus leaves. Clears are reported through an optional
 * OnTextClearListener.
 */
package com.lordara.bloomadtool.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.cbmapp.hc.sm.R;

import app.ui.util.ViewUtils;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public OnTextClearListener listener;

    public Drawable clearDrawable;

    public interface OnTextClearListener {
        void onClear();
    }

    public ClearEditText(Context context) {
        this(context, (AttributeSet) null);
    }

    public ClearEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 16842862);
    }

    public ClearEditText(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        // Uses a right-hand drawable from the layout when one is set, and otherwise the app's
        // clear icon.
        this.clearDrawable = getCompoundDrawables()[2];
        if (this.clearDrawable == null) {
            this.clearDrawable = getResources().getDrawable(R.mipmap.ic_clear);
        }
        Drawable drawable = this.clearDrawable;
        // The bounds must be set by hand because setCompoundDrawables uses the drawable's existing
        // bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setCompoundDrawablePadding(ViewUtils.dp2px(5));
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    /**
     * Gaining focus shows the icon only if text exists; losing focus always hides it.
     */
    public void onFocusChange(View view, boolean z) {
        boolean z2 = true;
        if (!z || getText().length() <= 0) {
            z2 = false;
        }
        setClearIconVisible(z2);
    }

    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        setClearIconVisible(charSequence.length() > 0);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A tap released over the clear icon at the right edge empties the text.
        if (!(getCompoundDrawables()[2] == null || motionEvent.getAction() != 1 || motionEvent.getX() <= ((float) ((getWidth() - getPaddingRight()) - this.clearDrawable.getIntrinsicWidth())) || motionEvent.getX() >= ((float) getWidth()))) {
            // Emptying the text triggers onTextChanged, which hides the icon before the listener
            // runs.
            setText("");
            OnTextClearListener onTextClearListener = this.listener;
            if (onTextClearListener != null) {
                onTextClearListener.onClear();
            }
        }
        // The event still goes to the base class, so focus and cursor handling continue after a
        // clear.
        return super.onTouchEvent(motionEvent);
    }

    public void setOnTextClearListener(OnTextClearListener onTextClearListener) {
        this.listener = onTextClearListener;
    }

    public void setClearIconVisible(boolean z) {
        // Only the right drawable changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], z ? this.clearDrawable : null, getCompoundDrawables()[3]);
    }
}
