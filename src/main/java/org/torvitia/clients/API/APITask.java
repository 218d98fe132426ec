package org.torvitia.clients.API;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;
import org.torvitia.clients.R;
import org.torvitia.clients.data.remote.ServiceGenerator;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Calls one server method: params[0] is the method name (an R.string.api_* value), params[1] the
 * resource id (not sent), params[2] the request id, then the method's extras in the order named by
 * extraNames. They are posted as a form to api/<method> with the key and the request id, and the reply
 * goes to delegate.processFinish, or to processFailed when its code is not 0.
 */
public class APITask extends AsyncTask<String, Void, JSONObject> {

    private static final OkHttpClient client = new OkHttpClient();

    public AsyncResponse delegate;
    private final Context context;
    private Integer failedCode;
    private String failedMessage;

    public APITask(Context context) {
        this.context = context;
    }

    private static String[] extraNames(String method) {
        switch (method) {
            case "check_code": return new String[]{"code"};
            case "salons_list": return new String[]{"city", "lat", "lon", "sort_by"};
            case "salon": return new String[]{"salon_id"};
            case "salon_services": return new String[]{"salon_id", "detailed"};
            case "salon_employee_schedule": return new String[]{"salon_id", "eid", "duration", "services", "cabinet_id"};
            case "salon_employee_schedule_time": return new String[]{"salon_id", "eid", "duration", "date", "services", "cabinet_id"};
            case "salon_record": return new String[]{"salon_id", "eid", "date", "time", "duration", "name", "phone", "services", "record_id", "cabinet_id"};
            case "salon_record_confirm": return new String[]{"salon_id", "record_id", "sms_code"};
            default: return new String[0];
        }
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            FormBody.Builder form = new FormBody.Builder().add("key", "YOUR_API_KEY").add("request_id", params[2]);
            String[] names = extraNames(params[0]);
            for (int i = 3; i < params.length; i++) form.add(names[i - 3], params[i]);
            Request request = new Request.Builder().url(ServiceGenerator.serverAddress() + "api/" + params[0]).post(form.build()).build();
            JSONObject reply = new JSONObject(client.newCall(request).execute().body().string());
            if (reply.getInt("code") == 0) return reply;
            failedCode = reply.getInt("code");
            failedMessage = reply.optString("message");
        } catch (Exception e) {
            failedCode = -1;
            failedMessage = context.getString(R.string.no_internet_message);
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        if (reply != null) delegate.processFinish(reply);
        else delegate.processFailed(failedCode, failedMessage);
    }
}
