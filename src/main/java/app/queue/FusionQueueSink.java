/*
 * Joins the fusion-negotiating queue with ResultSink and adds nothing beyond both parents.
 */
package app.queue;

import results.ResultSink;

public interface FusionQueueSink<T> extends RequestFusionQueue<T>, ResultSink {
}
