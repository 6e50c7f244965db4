package androidx.test.espresso.idling.concurrent;

import android.util.Log;

import androidx.test.espresso.IdlingRegistry;
import androidx.test.espresso.IdlingResource;
import androidx.test.espresso.idling.CountingIdlingResource;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool that reports itself busy to Espresso from the moment a task reaches execute until
 * that task has finished running.
 */
public class IdlingThreadPoolExecutor extends ThreadPoolExecutor implements IdlingResource {

  private static final String LOG_TAG = "IdlingThreadPoolExec";
  private CountingIdlingResource countingIdlingResource;

  /**
   *  Creates a new {@code IdlingThreadPoolExecutor} and assigns it to a {@code CountingIdlingResource}
   *  <p>Check the full documentation of {@link ThreadPoolExecutor} for more details
   *
   * @param resourceName a name for the {@code CountingIdlingResource}. It will show up in the Logcat.
   *                     this resource will be connected to
   * @param corePoolSize —
   *                     the number of threads to keep in the pool, even
   *        if they are idle, unless {@code allowCoreThreadTimeOut} is set
   * @param maximumPoolSize —
   *                     the maximum number of threads to allow in the
   *         pool
   * @param keepAliveTime —
   *        when the number of threads is greater than
   *         the core, this is the maximum time that excess idle threads
   *         will wait for new tasks before terminating.
   * @param unit —
   *        the time unit for the {@code keepAliveTime} argument
   * @param workQueue —
   *        the queue to use for holding tasks before they are
   *         executed.  This queue will hold only the {@code Runnable}
   *         tasks submitted by the {@code execute} method.
   * @param threadFactory —
   *        the factory to use when the executor
   *         creates a new thread
   * @throws IllegalArgumentException if one of the following holds:<br>
   *         {@code corePoolSize < 0}<br>
   *         {@code keepAliveTime < 0}<br>
   *         {@code maximumPoolSize <= 0}<br>
   *         {@code maximumPoolSize < corePoolSize}
   * @throws NullPointerException if {@code workQueue}
   *         or {@code threadFactory} is null
   */
  public IdlingThreadPoolExecutor(String resourceName,
    int corePoolSize,
    int maximumPoolSize,
    long keepAliveTime,
    TimeUnit unit,
    BlockingQueue<Runnable> workQueue,
    ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);

    // The counter must exist before register below, because getName and isIdleNow delegate to it.
    this.countingIdlingResource = new CountingIdlingResource(resourceName);
    String logMessage = "Register idling resource for thread pool ";
    Log.i(LOG_TAG, logMessage.concat(String.valueOf(resourceName)));
    // Registering in the constructor means every instance joins the global registry as soon as it
    // is built.
    IdlingRegistry.getInstance().register(this);
  }


  @Override
  public String getName() {
    return countingIdlingResource.getName();
  }

  @Override
  public boolean isIdleNow() {
    return countingIdlingResource.isIdleNow();
  }

  @Override
  public void registerIdleTransitionCallback(ResourceCallback callback) {
    countingIdlingResource.registerIdleTransitionCallback(callback);
  }

  @Override
  public synchronized void execute(Runnable runnable) {
    countingIdlingResource.increment();
    super.execute(runnable);
  }

  @Override
  protected void afterExecute(Runnable runnable, Throwable throwable) {
    countingIdlingResource.decrement();
  }

  @Override
  protected void terminated() {
    super.terminated();
    String logMessage = "Thread pool terminated, unregistering ";
    Log.i(LOG_TAG, logMessage.concat(String.valueOf(countingIdlingResource.getName())));
    IdlingRegistry.getInstance().unregister(this);
  }
}
