/*
 * Declares a class with a public no-argument constructor and an empty method b.
 */
package com.google.android.gms.ads.v;

public class a_2 {
    public void b()
    {

    }

    public a_2() { }
}
