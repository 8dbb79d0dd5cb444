package com.telneto.bread.network.fetchtasks;

import app.injection.AppGlobals;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.network.utils.TaskCallback;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Run multiple tasks in parallel and coalesce the results
 */
public class CollatingTask {

  /**
   * Guards results and haveNotYetThrown, which callbacks from different tasks update.
   */
  private final Object lock = new Object();
  private final Map<String, RoboAsyncTask> fetchTasks = new HashMap<>();
  private CollatedResults results = new CollatedResults();
  private TaskCallback<CollatedResults> callback;
  private boolean haveNotYetThrown = true;
  private int onFinallyCallCount = 0;

  @Inject
  public CollatingTask() {
    // Loads the app globals and requires their instance to be present
    AppGlobals.INSTANCE.getClass();
  }

  /**
   * @param fetchTask The root task to run
   * @param resultsKey The key to store the results in
   */
  public <T> void addTask(final RoboAsyncTask fetchTask, String resultsKey) {

    // Reusing a key replaces the earlier task in the map, so that task is no longer executed,
    // cancelled or counted.
    fetchTasks.put(resultsKey, fetchTask);

    fetchTask.setCallback(new TaskCallback<T>() {
      @Override public void onSuccess(T t) {
        synchronized (lock) {
          results.put(resultsKey, t);
          // With three keys, only the third distinct success triggers the parent. setCallback must
          // be called before any task can finish.
          if (results.size() == fetchTasks.size()) {
            callback.onSuccess(results);
          }
        }
      }

      /**
       * Only the first exception received is reported to the parent task.
       */
      @Override public void onException(TelnetoException e) {
        synchronized (lock) {
          // Only the first failure since the last completed round reaches the parent. Later ones
          // are dropped.
          if (haveNotYetThrown) {
            haveNotYetThrown = false;
            callback.onException(e);
          }
        }
      }


      /**
       * We need the onFinally to only be called once all tasks have run, not simply the first.
       */
      @Override public void onFinally() {
        synchronized (lock) {
          onFinallyCallCount++;
          // With two tasks, the second onFinally reaches the parent. Resetting the counter and flag
          // lets the next round report its first exception again.
          if (fetchTasks.size() == onFinallyCallCount) {
            callback.onFinally();
            onFinallyCallCount = 0;
            haveNotYetThrown = true;
          }
        }
      }
    });
  }

  /**
   * Each task is cancelled only if it is running. Tasks that are finished or were never started
   * are left alone.
   */
  public void cancel() {
    for (RoboAsyncTask fetchTask : fetchTasks.values()) {
      RoboAsyncTask.cancelFetchTaskIfRunning(fetchTask);
    }
  }

  public void executeIfNotRunning() {
    // If any single task is still running, none are started, including ones that already finished.
    if (!isRunning()) {
      synchronized (lock) {
        results = new CollatedResults();
      }
      for (RoboAsyncTask fetchTask : fetchTasks.values()) {
        fetchTask.execute();
      }
    }
  }

  /**
   * Returns false when no tasks were added.
   */
  public boolean isRunning() {
    for (RoboAsyncTask fetchTask : fetchTasks.values()) {
      if (fetchTask.isRunning()) {
        return true;
      }
    }
    return false;
  }

  public void setCallback(TaskCallback<CollatedResults> callback) {
    this.callback = callback;
  }
}
