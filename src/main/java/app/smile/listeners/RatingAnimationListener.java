/*
 * Animator callbacks for a SmileRating. On start, unless SmileRating.c returns -1, the Point at
 * that index in SmileRating.d's list has its x passed to SmileRating.b. On end SmileRating.e runs,
 * and cancel and repeat are ignored.
 */
package app.smile.listeners;

import android.animation.Animator;

import com.hsalf.smilerating.SmileRating;

public class RatingAnimationListener implements Animator.AnimatorListener
{
    public final SmileRating  rating;
    
    public RatingAnimationListener(final SmileRating rating)
    {
        this.rating = rating;
    }
    
    @Override
    public void onAnimationStart(final Animator animation)
    {
        // Checking for -1 first keeps get from being called with that index.
        if (-1 != SmileRating.c(this.rating))
        {
            final SmileGeometry.Point smile = (SmileGeometry.Point) SmileRating.d(this.rating).get(SmileRating.c(this.rating));
            SmileRating.b(this.rating, smile.x);
        }
    }
    
    @Override
    public void onAnimationEnd(final Animator animation)
    {
        SmileRating.e(this.rating);
    }
    
    @Override
    public void onAnimationCancel(final Animator animation)
    {
    }
    
    @Override
    public void onAnimationRepeat(final Animator animation)
    {
    }
}
