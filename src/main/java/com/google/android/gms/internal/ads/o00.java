package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Turns the y40 and z62 callbacks into at most one {@link z30#O()} call
 * and at most one {@link c50#O()} call.
 */
public final class o00 implements y40, z62 {
  /**
   * Its {@code e} field decides whether {@link #a()} or {@link #a(a72)} triggers {@link #j()}.
   */
  private final x51 adState;
  
  /**
   * True after {@link z30#O()} was called.
   */
  private final AtomicBoolean primaryCalled = new AtomicBoolean();
  
  private final z30 primaryListener;
  
  /**
   * True after {@link c50#O()} was called.
   */
  private final AtomicBoolean secondaryCalled = new AtomicBoolean();
  
  private final c50 secondaryListener;

  public o00(x51 adState, z30 primaryListener, c50 secondaryListener) {
    this.adState = adState;
    this.primaryListener = primaryListener;
    this.secondaryListener = secondaryListener;
  }
  
  /**
   * Calls {@link z30#O()} if it hasn't been called yet.
   */
  private final void j() {
    // compareAndSet lets only the first caller on any thread get past, so primaryListener.O()
    // fires at most once even if a() and a(a72) race.
    if(primaryCalled.compareAndSet(false, true)) {
      primaryListener.O();
    }
  }

  @Override
  public final synchronized void a() {
    // When adState.e is 1 this does nothing; a(a72) with a status whose j is set then has to
    // trigger j().
    if (adState.e != 1) {
      j();
    }
  }

  @Override
  public final void a(a72 status) {
    if((adState.e == 1) && status.j) {
      j();
    }
    // Fires at most once, and only for a status with j set, whatever adState.e holds.
    if(status.j && secondaryCalled.compareAndSet(false, true)) {
      secondaryListener.O();
    }
  }
}
