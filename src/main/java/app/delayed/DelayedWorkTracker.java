/*
 * Holds a work scheduler, a processor and a clock, plus a map of pending entries that starts
 * empty. On class load, the static initialiser calls e0_2.d with the class name once.
 */
package app.delayed;

import androidx.work.e0_2;
import androidx.work.impl.e_2;
import androidx.work.q0_2;

import java.util.HashMap;

public final class DelayedWorkTracker {
  public static final int DEFAULT_STATE;
  public final WorkScheduler scheduler;
  public final e_2 processor;
  public final q0_2 clock;
  public final HashMap pending;
  
  static {
    DEFAULT_STATE = 0;
    e0_2.d("DelayedWorkTracker");
  }

  public DelayedWorkTracker(WorkScheduler workScheduler, e_2 processor, q0_2 clock) {
    super();
    this.scheduler = workScheduler;
    this.processor = processor;
    this.clock = clock;
    this.pending = new HashMap();
  }
}
