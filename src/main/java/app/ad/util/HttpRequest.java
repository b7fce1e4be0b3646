/*
 * Runs an HTTP request on a new background thread and hands the response body, parsed as a
 * JSONObject, to a ValueCallback. The callback gets null instead when the status is not 200, the
 * body is empty, or any exception is thrown. The public methods return at once, and the callback
 * runs later on the worker thread.
 */
package app.ad.util;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequest {

    /**
     * Shortcut that always uses POST.
     */
    public static void requestPost(String url, ValueCallback<JSONObject> callback) {
        request("POST", url, callback);
    }

    /**
     * A null or empty method becomes POST; the method name must be uppercase, since
     * HttpURLConnection rejects "post" with a ProtocolException, which the IOException branch
     * catches.
     */
    public static void request(String requestType, String urlString, ValueCallback<JSONObject> callback) {
        if (TextUtils.isEmpty(requestType)) {
            requestType = "POST";
        }

        // The thread body can only capture effectively final locals, and requestType is reassigned
        // above, so it needs this copy.
        final String finalRequestType = requestType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                InputStream inputStream = null;
                // Stays null unless a 200 response with a non-empty body parses as a JSON object.
                JSONObject result = null;

                try {
                    URL url = new URL(urlString);
                    Log.i("<<HS_GAME>>", "httpRequest url = " + url);
                    connection = (HttpURLConnection) url.openConnection();
                    if (finalRequestType.equals("POST")) {
                        connection.setDoOutput(true);
                    }
                    connection.setDoInput(true);
                    connection.setRequestMethod(finalRequestType);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    // Both limits are five seconds; going past either throws
                    // SocketTimeoutException.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.connect();

                    // Any other status, including 404 or an unfollowed redirect, skips reading, so
                    // the callback gets null.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        // readLine drops line terminators, so a multi-line body is joined into one
                        // string; JSON still parses, because whitespace between its tokens is
                        // optional.
                        StringBuffer buffer = new StringBuffer();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }

                        String response = buffer.toString();
                        Log.i("<<HS_GAME>>", "Response: " + response);
                        // A body that is not a JSON object, such as an array, throws JSONException
                        // and leaves result null.
                        if (!TextUtils.isEmpty(response)) {
                            result = new JSONObject(response);
                        }
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    Log.e("<<HS_GAME>>", "httpRequest 超时 " + e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("<<HS_GAME>>", "httpRequest IOException " + e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("<<HS_GAME>>", "httpRequest JSONException " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("<<HS_GAME>>", "httpRequest Exception " + e.getMessage());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                // Runs after the finally block, so each call delivers exactly one value, on this
                // worker thread rather than the caller's.
                if (callback != null) {
                    callback.onReceiveValue(result);
                }
            }
        }).start();
    }
}
