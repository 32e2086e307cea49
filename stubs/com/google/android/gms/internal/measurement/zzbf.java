// Stand-in for an obfuscated measurement interface: binds a value in a new scope.
package com.google.android.gms.internal.measurement;

import androidx.constraintlayout.core.Cache;

public interface zzbf {
    Cache zza(zzap value);
}
