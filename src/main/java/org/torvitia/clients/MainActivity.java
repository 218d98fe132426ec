/*
 * Launch screen. It injects its view-model factory and hands the view model the preferences and
 * two callbacks. It then asks the view model to resolve the salon codes listed in resources. On
 * success it stores a default salon on first run and replaces itself with SalonActivity; on
 * failure it shows the message in a dialog and stays open.
 */
package org.torvitia.clients;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback;
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback;

/**
 * The launcher. Resolves the app's built-in salon codes with the server, then opens the salon
 * home screen; a failure shows the server's message.
 */
public class MainActivity extends AppCompatActivity {

    public static boolean DEBUG = false;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).provideAppComponent().inject(this);
        setContentView(R.layout.activity_main);

        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // viewModelFactory is set by the inject call above, which must run before this line or the
        // provider would receive a null factory.
        final MainActivityViewModel viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MainActivityViewModel.class);
        viewModel.setSharedPreferences(settings);
        viewModel.setSuccessCallback(new BaseNoArgsCallback() {
            @Override
            public void onCall() {
                // On first run the first resolved code becomes the selected salon, and the resolved
                // codes are the ones the drawer lists.
                Set<String> codes = viewModel.getResolvedSalonCodes();
                // Both conditions guard the write: an existing selection is never overwritten, and
                // an empty result leaves the preferences untouched. parseInt throws
                // NumberFormatException if the code is not numeric.
                if (!settings.contains("selectedSalonID") && !codes.isEmpty()) {
                    settings.edit()
                            .putInt("selectedSalonID", Integer.parseInt(codes.iterator().next()))
                            .putStringSet("enteredCodes", new HashSet<>(codes))
                            .apply();
                }
                startActivity(new Intent(MainActivity.this, SalonActivity.class));
                // finish removes the launcher from the back stack, so pressing Back on the salon
                // screen does not return here.
                finish();
            }
        });
        viewModel.setUnSuccessCallback(new BaseOneActionCallback<String>() {
            @Override
            public void performAction(String message) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.error)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok_big, null)
                        .show();
            }
        });
        // LinkedHashSet keeps the resource order and drops repeated codes before the request is
        // made.
        viewModel.getSalonsData(new LinkedHashSet<>(Arrays.asList(getResources().getStringArray(R.array.build_in_salon_codes))));
    }
}
