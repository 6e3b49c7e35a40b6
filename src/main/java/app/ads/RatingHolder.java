/*
 * Holds the last rating bar value in a static field, starting at 3.5.
 */
package app.ads;

public class RatingHolder {
    public static float rating=3.5f;
}
