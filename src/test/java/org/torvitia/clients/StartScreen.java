/*
 * Simulates a launch from the home screen under Robolectric. show() starts MainActivity with a
 * launcher intent, waits for it to finish and for the next activity, SalonActivity, to show more
 * than three texts. It then prints that screen's visible views as an indented tree of ids and
 * texts. startWithPicture also draws the screen into a bitmap and saves it as a PNG under target.
 */
package org.torvitia.clients;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import org.torvitia.clients.Salons.SalonActivity;

/** What a tap on the app's icon does, run by StartApp: prints the salon home screen's texts and view ids. */
public class StartScreen extends AppTest {

    @Test
    public void start() throws Exception {
        show();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startWithPicture() throws Exception {
        View root = show();
        // Uses the decor view's laid-out size; Bitmap.createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }

    private View show() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("org.torvitia.clients", MainActivity.class.getName());
        // setup() takes the activity through create, start and resume, so MainActivity's start-up
        // has run before the waits below.
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("Started " + main.getClass().getName() + " against " + server.baseUrl());
        waitUntil(() -> main.isFinishing());
        Activity salon = next(SalonActivity.class);
        View root = salon.getWindow().getDecorView();
        waitUntil(() -> texts(root).size() > 3);
        Thread.sleep(500);
        waitUntil(() -> true);
        System.out.println("Screen " + salon.getClass().getName() + ":");
        print(root, "  ");
        return root;
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A view is printed only when it has an id or non-empty text, as the indent, then "#" with
        // the entry name, then the text. Its children are still visited, one space further in.
        if (id != null || !text.isEmpty()) System.out.println(indent + (id == null ? "" : "#" + id + " ") + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + " ");
    }
}
