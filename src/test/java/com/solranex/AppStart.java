package com.solranex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solranex.ui.loading.LoadingActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README), not a test: launches the app on the API stand-in as Android would,
 * follows the screen the splash opens, and saves a picture of each screen under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(DirectoryApp.getInstance(), LoadingActivity.class);
        LoadingActivity splash = start(LoadingActivity.class, launcher);
        save(splash, "1-splash");
        waitFor("the splash to open the next screen", splash::isFinishing);
        Activity next = follow(splash);
        settle();
        save(next, "2-" + next.getClass().getSimpleName());
    }

    /** Lets the stand-in's answers and the images arrive, for at most three seconds. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3_000;
        waitFor("the screen to load", () -> System.currentTimeMillis() > end);
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> target/screens/" + name + ".png");
    }
}
