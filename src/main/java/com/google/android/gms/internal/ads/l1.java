/*
 * Declares a binder interface that returns a double, a Uri, a b.a.b.a.c.a_2 value, and an integer
 * width and height.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.os.IInterface;

public interface l1 extends IInterface {
  double t0();

  Uri s();

  b.a.b.a.c.a_2 Q1();
  
  int getWidth();
  
  int getHeight();
}
