/*
 * Callback interface that receives an HttpResult and signals completion.
 */
package app.ad.util;

import app.ad.model.HttpResult;

public interface HttpCallback {
    void onResult(HttpResult result);
    void onFinished();
}
