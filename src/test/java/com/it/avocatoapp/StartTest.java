/*
 * Launches MainActivity once the server has started and waits for the home categories. It then
 * checks the drawer and home fragments, prints the home texts and saves a drawing of the whole
 * window as a PNG.
 */
package com.it.avocatoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Fragments.HomeFragment;
import com.it.avocatoapp.Fragments.NavigationFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the stand-in backend runs, MainActivity is launched as the
 * launcher does, and its first screen is printed and drawn to target/screenshots/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends ServerTest {

    @Test
    public void startShowsDrawerAndHomeWithTheCategories() throws Exception {
        MainActivity activity = launchMain();
        View root = activity.getWindow().getDecorView().getRootView();
        // "Family Law" shows only once the categories have come from the server.
        await(() -> texts(root).contains("Family Law"));
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_view) instanceof NavigationFragment);
        // With no signed-in user, the notify view is expected to be hidden.
        assertEquals(View.GONE, MainActivity.notify.getVisibility());

        List<String> texts = texts(activity.findViewById(R.id.main_container));
        System.out.println("Home screen: " + texts);
        // NATIVE graphics make the canvas draw real pixels, and the qualifiers give a 360 by 640
        // dp screen at xhdpi, that is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/home.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG ignores the quality of 100, and compress returns false if encoding fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Drawn to " + png.getAbsolutePath());
    }
}
