/*
 * Lets a text field report taps on its side icons. On each finger lift, the touch point is tested
 * against the area of each compound drawable, and the first side that matches is passed to the
 * ActionListener's onAction.
 */
package com.galmetix.distancecalculatormap.landareacalculator.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.listeners.ui.ActionListener;

/**
 * An EditText that tells its ActionListener when one of its compound drawables is touched.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Null until set; while it is null, no touch is tested.
     */
    public ActionListener drawableClickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(ActionListener listener) {
        this.drawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && drawableClickListener != null) {
            // getCompoundDrawables gives left, top, right, bottom.
            Drawable[] drawables = getCompoundDrawables();
            float x = event.getX();
            float y = event.getY();
            ActionListener.Action action = null;
            // Sides are tested right, left, top, bottom, and the first hit wins. A drawable's area
            // is its bounds width or height, measured inward from the padding: with width 300,
            // right padding 10 and a 40-pixel icon, any x from 250 up counts as RIGHT.
            if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
                action = ActionListener.Action.RIGHT;
            } else if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
                action = ActionListener.Action.LEFT;
            } else if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
                action = ActionListener.Action.TOP;
            } else if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
                action = ActionListener.Action.BOTTOM;
            }
            if (action != null) {
                drawableClickListener.onAction(action);
            }
        }
        // Every event still reaches the normal EditText handling, and its result is returned.
        return super.onTouchEvent(event);
    }
}
