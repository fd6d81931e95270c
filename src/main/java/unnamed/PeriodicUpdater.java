/*
 * run and schedule form a loop: each run updates and then posts itself again on the shared
 * handler, until cancel stops it.
 */
package unnamed;

/**
 * Calls {@link Updatable#update()} every 250 ms until cancelled.
 */
@AdsInternal
class PeriodicUpdater implements Runnable {
  private boolean cancelled = false;
  private Updatable updatable;

  PeriodicUpdater(Updatable updatable) {
    this.updatable = updatable;
  }

  public void cancel() {
    // The flag stops a run that was already dispatched, and removeCallbacks drops the one still
    // pending.
    cancelled = true;
    HandlerHolder.handler.removeCallbacks(this);
  }

  public void schedule() {
    final int interval = 250;
    HandlerHolder.handler.postDelayed(this, interval);
  }

  public void run() {
    if (!cancelled) {
      updatable.update();
      schedule();
    }
  }

}
