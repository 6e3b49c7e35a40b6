/*
 * Gives subclasses the activity itself as a context and a paused flag that onPause and onResume
 * flip.
 */
package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's list screens: the activity as context, and whether it is paused, so that
 * background results arriving while paused can be dropped.
 */
public class BaseActivity extends AppCompatActivity {

    public Context context;
    /**
     * True from onPause until the next onResume; false before the first pause.
     */
    public boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate has run.
        context = this;
    }

    // Called by a screen once its content view is set; the base itself adds no views.
    public void setupViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }
}
