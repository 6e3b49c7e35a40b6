/*
 * Stores every rating bar change in RatingHolder.rating, user-made or not, and logs it.
 */
package app.ads;

import android.util.Log;
import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Log.d("ssssss", "===" + ratingBar.getRating());
        RatingHolder.rating = rating;
    }
}
