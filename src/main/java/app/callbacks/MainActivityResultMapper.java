package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import I5.l_2;

import valnezo.save.ImageStamper;

public final class MainActivityResultMapper implements l_2 {
    public final MainActivity activity;

    public MainActivityResultMapper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object i(Object obj) {
        // Only an ImageStamper may be passed; anything else raises ClassCastException before
        // MainActivity is reached.
        return MainActivity.mapStamperResult(this.activity, (ImageStamper) obj);
    }
}
