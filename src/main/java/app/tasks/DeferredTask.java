/*
 * Defers one of two actions, chosen by the constructor used and stored in kind. With kind 0 it
 * builds an InitTask from the camera runtime, its app context, the executor, the completer and the
 * start time, and runs that task on the executor. Otherwise it hands its fields to a static a_2
 * method, with the executor field holding a String.
 */
package app.tasks;

import android.content.Context;

import concurrent.FutureAdapter;

import java.util.Map;
import java.util.concurrent.Executor;

public final class DeferredTask
  implements Runnable {

  public final Object owner;
  public final Object executor;
  public final Object extra;
  public final long startTime;
  public final int kind;

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        CameraRuntime runtime = (CameraRuntime) owner;
        Executor taskExecutor = (Executor) executor;
        long start = startTime;
        FutureAdapter.Completer completer = (FutureAdapter.Completer) extra;
        Context context = runtime.appContext;
        // run only schedules the work, so the InitTask runs on an executor thread.
        taskExecutor.execute(new InitTask(runtime, context, taskExecutor, completer, start));
        break;
      default:
        com.netease.nimlib.c.b.a_2.a((com.netease.nimlib.c.b.a_2) owner, (String) executor, (Map) extra, startTime);
    }
  }

  public DeferredTask(com.netease.nimlib.c.b.a_2 client, String string, Map map, long time) {
    kind = 1;
    owner = client;
    executor = string;
    extra = map;
    startTime = time;
  }

  public DeferredTask(CameraRuntime runtime, Executor executor, long time, FutureAdapter.Completer completer) {
    kind = 0;
    owner = runtime;
    this.executor = executor;
    startTime = time;
    extra = completer;
  }
}
