/*
 * Checks two start-up paths of MainActivity against the API replacement: in one the built-in salon
 * codes are stored and the salon screen opens; in the other an error reply is shown in a dialog.
 */
package org.torvitia.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.utils.ObjectSerializer;

public class StartTest extends AppTest {

    @Test
    public void theLauncherResolvesTheBuiltInCodesAndOpensTheSalonHomeScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(main::isFinishing);
        SharedPreferences prefs = main.getSharedPreferences("MyPrefsFile", 0);
        // The codes list is stored as an ObjectSerializer string, so it is decoded before it is
        // compared.
        assertEquals(Arrays.asList("101", "102"), ObjectSerializer.deserialize(prefs.getString("org.torvitia.clients.RELOVED_CODES", null)));
        assertEquals(101, prefs.getInt("selectedSalonID", 0));
        SalonActivity salon = next(SalonActivity.class);
        waitUntil(() -> texts(salon.getWindow().getDecorView()).contains("Москва, ул. Тверская, 12"));
    }

    @Test
    public void aCodedErrorFromTheServerShowsItsMessage() throws Exception {
        // The replacement rejects a non-empty token it never issued with code 1201 and the message
        // asserted below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("org.torvitia.clients.USER_TAG", "no-such-token").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Требуется авторизация", dialogMessage());
        // After the error, MainActivity stays open instead of handing over to the salon screen.
        assertFalse(main.isFinishing());
    }
}
