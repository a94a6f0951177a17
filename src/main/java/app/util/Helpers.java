package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small static helpers: a string builder with a first part, and the colour, tint and background of
 * a view set from resource ids.
 */
public class Helpers {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void setTextColorRes(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTintRes(Context context, int colorRes, ImageView view) {
        view.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    public static void setBackgroundRes(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
