package app.base;

import app.handlers.FaceDownSensorActivity;

/**
 * Base of the list screens: a screen that honours face-down lock like every other one.
 */
public class BaseActivity extends FaceDownSensorActivity {
}
