package cn.hzw.graffiti;

import android.app.Activity;
import android.content.Intent;

/**
 * Plain stand-in for the graffiti library's image-editing screen, which is not rebuilt: an empty
 * Activity, started for result with the caller's request code.
 */
public class GraffitiActivity extends Activity {
    public static void startActivityForResult(Activity activity, GraffitiParams params, int requestCode) {
        Intent intent = new Intent(activity, GraffitiActivity.class);
        intent.putExtra("paintSize", params.mPaintSize);
        activity.startActivityForResult(intent, requestCode);
    }
}
