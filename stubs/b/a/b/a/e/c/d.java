// Stand-in for Google Play services (not served here): only what com.google.android.gms.common.util.p.a_2 uses.
package b.a.b.a.e.c;

import android.os.Handler;
import android.os.Looper;

public class d extends Handler {

    public d(Looper looper) {
        super(looper);
    }
}
