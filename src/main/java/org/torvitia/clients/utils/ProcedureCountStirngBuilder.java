/*
 * Returns a count-matched word for services, choosing which set of word forms to pass to Utils by
 * the device locale's language.
 */
package org.torvitia.clients.utils;

import android.content.Context;

import org.torvitia.clients.shared.Utils;

public class ProcedureCountStirngBuilder {


    public static String getCountOfServicesString(Context context, int count) {
        String countServicesText = "";
        // Only a language code of exactly "bg" takes the two-form branch; every other locale gets
        // the three-form call.
        if (context.getResources().getConfiguration().locale.getLanguage().equals("bg")) {
            countServicesText = Utils.getWordForNumberBulgarian(count, "услуга", "услуги");
        } else {
            countServicesText = Utils.getWordForNumber(count, "услугу", "услуги", "услуг");
        }
        return countServicesText;
    }
}
