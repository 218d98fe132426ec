package org.torvitia.clients.API;

import org.json.JSONObject;

/**
 * Receives the reply of an APITask on the main thread.
 */
public interface AsyncResponse {

    // The whole reply object, carrying request_id and result.
    void processFinish(JSONObject output);

    // The server's code and message for a reply with code != 0, or -1 and a readable text when the
    // server could not be reached.
    void processFailed(Integer code, String message);
}
