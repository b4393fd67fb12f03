/*
 * Joins the fusion-negotiating queue with HttpResult and declares no members of its own.
 */
package app.queue;

import http.HttpResult;

public interface FusionQueue<T> extends RequestFusionQueue<T>, HttpResult {
}
