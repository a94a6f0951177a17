/*
 * Feeds each animation frame into a SmileRating. When SmileRating.a is true, the fraction goes to
 * SmileRating.a and the view is redrawn; otherwise the float value goes to SmileRating.b.
 */
package app.smile.listeners;

import android.animation.ValueAnimator;

import com.hsalf.smilerating.SmileRating;

public class RatingAnimationUpdater implements ValueAnimator.AnimatorUpdateListener
{
    public final SmileRating  rating;
    
    public RatingAnimationUpdater(final SmileRating rating)
    {
        this.rating = rating;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator animation)
    {
        if (SmileRating.a(this.rating))
        {
            SmileRating.a(this.rating, animation.getAnimatedFraction());
            if (-1 == SmileRating.c(this.rating))
            {
                // Replaces the value just set with 1 minus b's result, so for example 0.3 becomes
                // 0.7.
                SmileRating.a(this.rating, 1.0f - SmileRating.b(this.rating));
            }
            this.rating.invalidate();
        }
        else
        {
            final float value = (Float) animation.getAnimatedValue();
            SmileRating.b(this.rating, value);
        }
    }
}
