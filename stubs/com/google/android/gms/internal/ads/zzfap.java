// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a call on a delegating listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzfap<T> {
    void zza(T listener) throws RemoteException;
}
