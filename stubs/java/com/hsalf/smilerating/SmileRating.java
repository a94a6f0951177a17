// Stand-in for the SmileRating view: five faces, drawn as plain circles from saddest (0) to happiest (4). A tap
// on a face selects it: the highlight grows on it (first choice) or slides to it from the face chosen before,
// animated through the project's RatingAnimationUpdater and RatingAnimationListener, and at the end the
// selection listener gets the face. A tap on the face already chosen tells the listener at once, as reselected.
package com.hsalf.smilerating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.smile.listeners.RatingAnimationListener;
import app.smile.listeners.RatingAnimationUpdater;
import app.smile.listeners.SmileGeometry;

import java.util.ArrayList;
import java.util.List;

public class SmileRating extends View {

    /** Selection listener: the face chosen, 0 to 4, and whether it was already the chosen one. */
    public interface d {
        void a(int smiley, boolean reselected);
    }

    private static final int FACES = 5;

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<SmileGeometry.Point> faces = new ArrayList<>();
    private float radius;
    /** The chosen face, or -1. */
    private int selected = -1;
    /** The face the running animation is choosing, or -1. */
    private int pending = -1;
    /** True while the highlight grows on the first choice; false while it slides between faces. */
    private boolean growing;
    /** While growing: the part of the highlight still to grow, 1 to 0. */
    private float fraction;
    /** The highlight's centre x. */
    private float highlightX;
    private ValueAnimator animator;
    private d listener;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(4f);
        facePaint.setColor(Color.DKGRAY);
        highlightPaint.setColor(Color.rgb(255, 193, 7));
    }

    public void setOnSmileySelectionListener(d listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        faces = SmileGeometry.centres(FACES, w, h);
        radius = SmileGeometry.radius(FACES, w, h);
        if (selected != -1) {
            highlightX = faces.get(selected).x;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (faces.isEmpty()) {
            return;
        }
        float y = faces.get(0).y;
        if (pending != -1 && growing) {
            canvas.drawCircle(faces.get(pending).x, y, radius * (1 - fraction), highlightPaint);
        } else if (pending != -1 || selected != -1) {
            canvas.drawCircle(highlightX, y, radius, highlightPaint);
        }
        for (SmileGeometry.Point face : faces) {
            canvas.drawCircle(face.x, face.y, radius, facePaint);
            canvas.drawCircle(face.x - radius / 3, face.y - radius / 3, radius / 8, facePaint);
            canvas.drawCircle(face.x + radius / 3, face.y - radius / 3, radius / 8, facePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < faces.size(); i++) {
                SmileGeometry.Point face = faces.get(i);
                if (Math.hypot(event.getX() - face.x, event.getY() - face.y) <= radius) {
                    select(i);
                    break;
                }
            }
        }
        return true;
    }

    private void select(int index) {
        if (animator != null) {
            // Ending it (through RatingAnimationListener) settles its choice first.
            animator.cancel();
        }
        if (index == selected) {
            if (listener != null) {
                listener.a(index, true);
            }
            return;
        }
        pending = index;
        growing = selected == -1;
        animator = growing ? ValueAnimator.ofFloat(0f, 1f)
                : ValueAnimator.ofFloat(faces.get(selected).x, faces.get(index).x);
        animator.addUpdateListener(new RatingAnimationUpdater(this));
        animator.addListener(new RatingAnimationListener(this));
        animator.start();
    }

    /** Whether the animation grows the highlight (true) or slides it (false). */
    public static boolean a(SmileRating rating) {
        return rating.growing;
    }

    public static void a(SmileRating rating, float fraction) {
        rating.fraction = fraction;
    }

    public static float b(SmileRating rating) {
        return rating.fraction;
    }

    /** Moves the highlight's centre to this x. */
    public static void b(SmileRating rating, float x) {
        rating.highlightX = x;
        rating.invalidate();
    }

    /** The chosen face, or -1. */
    public static int c(SmileRating rating) {
        return rating.selected;
    }

    /** The faces' centres. */
    public static List<SmileGeometry.Point> d(SmileRating rating) {
        return rating.faces;
    }

    /** The animation ended: its face is the chosen one, and the listener is told. */
    public static void e(SmileRating rating) {
        if (rating.pending == -1) {
            return;
        }
        rating.selected = rating.pending;
        rating.pending = -1;
        rating.animator = null;
        rating.growing = false;
        rating.highlightX = rating.faces.get(rating.selected).x;
        rating.invalidate();
        if (rating.listener != null) {
            rating.listener.a(rating.selected, false);
        }
    }
}
