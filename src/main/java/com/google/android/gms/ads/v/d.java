/*
 * Declares eight void callback methods, one taking an int error code and one a b_2.
 */
package com.google.android.gms.ads.v;

public interface d {
    void Z();

    void a(b_2 precache);

    void b0();

    void c0();

    void d(int errorCode);

    void g0();

    void l();

    void m();
}
