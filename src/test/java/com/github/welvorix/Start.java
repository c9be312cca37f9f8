package com.github.welvorix;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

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
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            show(step, activity);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(nextClass, next).setup().get();
        }
    }

    private static void show(int step, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen " + step + ": " + activity.getClass().getName());
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png");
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
