package com.android.carpooldriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.carpooldriver.bean.CommonBean;
import com.android.carpooldriver.http.ApiUrl;
import com.android.carpooldriver.utils.GsonUtil;
import com.android.carpooldriver.utils.PreUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/**
 * Shared by the tests and the start example: the backend stand-in on a free local port, waiting on
 * real-thread requests, and reading what the screen shows.
 */
public final class TestSupport {
    private static ApiServer api;

    /**
     * Starts the backend stand-in once, points the app at it and gives it its seed data again; also
     * registers the app's sounds, which Robolectric's MediaPlayer plays only once they are known.
     */
    public static ApiServer api() {
        if (api == null) {
            api = ApiServer.start(0);
            ApiUrl.API_BASE_URL = api.baseUrl();
        }
        api.reset();
        Context context = RuntimeEnvironment.getApplication();
        for (int raw : new int[]{R.raw.order, R.raw.audio_beep, R.raw.audio_quiet}) {
            // The service loops audio_quiet: a long track keeps the shadow's loop events few.
            int duration = raw == R.raw.audio_quiet ? 3_600_000 : 100;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse("android.resource://"
                    + context.getPackageName() + "/" + raw)), new ShadowMediaPlayer.MediaInfo(duration, 0));
        }
        return api;
    }

    /** Idles the main looper until the condition holds; requests run on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            sleep(20);
        }
    }

    /** Lets pending requests finish and their results reach the main thread. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Text of the latest toast of ToastShowUtil, or null. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.tv_toast_tips)).getText().toString();
    }

    /** Stores driver id's login as LoginActivity does after a login. */
    public static void loggedIn(int id) {
        PreUtils.put("LOGIN_INFO", "{\"id\":" + id + "}");
    }

    /** Builds and starts the activity that the given activity started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The SMS code the stand-in returned to the app, as AllPresenter logs the answer. */
    public static String sentCode() {
        String logged = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wxl")) {
            if (item.msg.startsWith("发送验证码返回的数据：")) {
                logged = item.msg.substring(item.msg.indexOf('{'));
            }
        }
        return GsonUtil.parseJsonToBean(logged, CommonBean.class).getMsg();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible text views under root, one "id: text" a line. */
    public static String screen(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, sb);
        return sb.toString();
    }

    private static void dump(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                sb.append(name).append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
