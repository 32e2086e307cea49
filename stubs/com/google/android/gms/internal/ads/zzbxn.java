// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a mediation listener across a binder.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface zzbxn {
    void zzh(AdError error) throws RemoteException;

    void zzi(int code, String message) throws RemoteException;

    void zzg(int code) throws RemoteException;
}
