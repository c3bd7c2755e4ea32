package com.sybenex.lgjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against a fresh stand-in server, reached through the JVM proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;
    /** Calls of the app's io scheduler (its requests to the main server) not yet finished. */
    private static final AtomicInteger requests = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool();
    /** The activities this test built: each is destroyed when the test ends. */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        //FileProvider 在整个测试进程里记着最先读到的存储目录，而每个测试有自己的目录
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> {
            requests.incrementAndGet();
            ioThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        }));
        server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() throws Exception {
        waitFor(() -> true);//还没回来的请求在界面销毁前回来；ButterKnife 的防连击开关是全局的，留下的复位任务也先跑完
        for (int i = built.size() - 1; i >= 0; i--) {
            Activity activity = built.get(i).get();
            if (!activity.isDestroyed()) {
                built.get(i).pause().stop().destroy();
            }
        }
        built.clear();
        server.stop();
    }

    /** Creates, starts and resumes the activity as Android would; it is destroyed when the test ends. */
    protected static <T extends Activity> ActivityController<T> setUp(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        built.add(controller);
        return controller.setup();
    }

    protected static <T extends Activity> T create(Class<T> type, Intent intent) {
        return setUp(type, intent).get();
    }

    protected static <T extends Activity> T create(Class<T> type) {
        return create(type, null);
    }

    /**
     * Runs the main looper (and its clock) until the condition holds with no request of the app under way,
     * so that a late answer cannot change the screen after the check.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        boolean quiet;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            quiet = requests.get() == 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!(quiet && requests.get() == 0 && condition.call()));
    }

    /** The activity the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        Callable<Boolean> started = () -> {
            Intent intent;//跳过权限申请等别的 intent
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        };
        if (!started.call()) {
            waitFor(started);//界面可能要等服务器的回答才打开
        }
        return create(type, found[0]);
    }

    /** The page as the WebView would load it (through the proxy, from the stand-in); it must answer 200. */
    protected static String get(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        try (InputStream in = page.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes a PNG of the activity's window under target/screens/. */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks, then lets ButterKnife's one-click-per-frame guard reset. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list down from its top and lets go, as a user pulls to refresh. */
    protected static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float step = 20 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 1 + i * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1 + 10 * step, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list with no network, which the app only tells, then gives the network back. */
    protected static void pullOffline(View list) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(list);
        assertEquals("网络不可用，请检查您的网络", lastToast());
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String title(Activity activity) {
        return text(activity, R.id.actionbar_text);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the toast it shows. */
    protected static String tap(Activity activity, int id) throws Exception {
        ShadowToast.reset();
        click(activity.findViewById(id));
        waitFor(() -> lastToast() != null);
        return lastToast();
    }

    /** The first view under view showing exactly this text (shown or not), or null. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static SharedPreferences loginInfo() {
        return context().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
    }

    /** A returning user (guide already seen) logged in through the login screen. */
    protected static MainActivity logInToMain(String user, String password) throws Exception {
        loginInfo().edit().putBoolean("isOpen", true).commit();
        LoginActivity login = create(LoginActivity.class);
        type(login, R.id.etNumber, user);
        type(login, R.id.etPwd, password);
        click(login.findViewById(R.id.subBtn));
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }
}
