// Stand-in for an obfuscated measurement service: zzg() checks it runs, zzd holds its pending
// tasks, zzs its holder.
package com.google.android.gms.measurement.internal;

import android.os.Handler;
import android.os.Looper;

public class zzkd {
    public final Handler zzd = new Handler(Looper.getMainLooper());
    public final zzfv zzs = new zzfv();
    public int checks;

    public void zzg() {
        checks++;
    }
}
