package com.github.welvorix;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovel.phone.R;

import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;

import crmserver.CrmServer;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start command's runner (README): it does the host's part under Robolectric. It launches the
 * manifest's launcher activity as the launcher would, lets it run, and for each screen it reaches
 * prints the texts shown and saves a PNG under target/screens/. The app talks to the replacement
 * server (stubs/server), started in-process on 127.0.0.1 with its data in target/start-server-data.
 * Not a test: surefire runs it only when named (-Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /** The Application and the launcher activity that the manifest names must be in the build. */
    @BeforeClass
    public static void manifestClassesAreBuilt() throws Exception {
        Document manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml"));
        String application = ((Element) manifest.getElementsByTagName("application").item(0)).getAttribute("android:name");
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength() && launcherName == null; i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                if (Intent.CATEGORY_LAUNCHER.equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    launcherName = activity.getAttribute("android:name");
                }
            }
        }
        for (String name : new String[]{application, launcherName}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                fail(name + ", which the manifest names, is not in the build yet (README: files left out).");
            }
        }
    }

    private static String launcherName;
    /** The company account of stubs/server/seed/seed.json (README: seeded accounts). */
    private static final String SEED_ACCOUNT = "13800000001", SEED_PASSWORD = "admin123";

    @Test
    public void start() throws Exception {
        CrmServer server = new CrmServer(new File("target/start-server-data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        System.out.println("== replacement server at " + server.url());
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), launcherName);
        Activity activity = Robolectric.buildActivity(Class.forName(launcherName).asSubclass(Activity.class), launch).setup().get();
        for (int step = 1; activity != null && step <= 5; step++) {
            Intent next = waitForNextScreen(activity, 5);
            show(step, activity);
            if (activity instanceof LoginActivity) {
                logIn(step, (LoginActivity) activity);
                next = waitForNextScreen(activity, 1);
            }
            if (next == null || next.getComponent() == null) break;
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(nextClass, next).setup().get();
        }
    }

    /** Runs the main looper while the screen's threads and requests go on; returns the screen it starts, if any. */
    private static Intent waitForNextScreen(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    /** Types the seed account into the login form as a user would, ticks the agreement, taps log-in and shows the answer. */
    private static void logIn(int step, LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.et_account)).setText(SEED_ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText(SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        System.out.println("== typed " + SEED_ACCOUNT + " / " + SEED_PASSWORD + ", agreement ticked, log-in tapped");
        login.findViewById(R.id.tv_login).performClick();
        Dialog answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            // the first dialog is the loading one (LoadUtil2); the answer comes after it
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.utils_loading_text) == null
                    && hasText(latest.getWindow().getDecorView())) answer = latest;
            else Thread.sleep(100);
        }
        if (answer == null) {
            System.out.println("   (no dialog; toast: " + ShadowToast.getTextOfLatestToast() + ")");
            return;
        }
        System.out.println("== the login's answer (dialog)");
        printTexts(answer.getWindow().getDecorView());
        save(step + "-LoginActivity-answer", answer.getWindow().getDecorView());
    }

    private static boolean hasText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static void show(int step, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen " + step + ": " + activity.getClass().getName());
        printTexts(decor);
        save(step + "-" + activity.getClass().getSimpleName(), decor);
    }

    private static void save(String name, View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   saved " + out.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println("   " + text);
            else if (hint != null && hint.length() > 0) System.out.println("   [" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
