package app.smile.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the faces of a SmileRating sit: side by side in equal columns across the view, on its middle line.
 */
public class SmileGeometry
{
    /**
     * A face's centre, in the view's pixels.
     */
    public static class Point
    {
        public final float x;
        public final float y;
        
        public Point(final float x, final float y)
        {
            this.x = x;
            this.y = y;
        }
    }
    
    /**
     * The centres of count faces in a view of this size.
     */
    public static List<Point> centres(final int count, final float width, final float height)
    {
        final List<Point> centres = new ArrayList<>();
        final float column = width / count;
        for (int i = 0; i < count; i++)
        {
            centres.add(new Point(column * (i + 0.5f), height / 2));
        }
        return centres;
    }
    
    /**
     * The radius of each of count faces in a view of this size: four fifths of half the column width or of half
     * the height, whichever is smaller, so neighbours keep a gap.
     */
    public static float radius(final int count, final float width, final float height)
    {
        return Math.min(width / count, height) / 2 * 0.8f;
    }
}
