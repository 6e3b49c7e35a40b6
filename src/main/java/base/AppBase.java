package base;

import android.app.Application;

/**
 * The Application base that AppContext builds on.
 */
public class AppBase extends Application {
}
