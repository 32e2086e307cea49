// Stand-in for the Mobile Ads SDK (an ad service, not served here): an error's code, message and
// domain, under the field names zza.java reads.
package com.google.android.gms.ads;

public class AdError {
    public final int zza;
    public final String zzb;
    public final String zzc;

    public AdError(int code, String message, String domain) {
        this.zza = code;
        this.zzb = message;
        this.zzc = domain;
    }

    public int getCode() {
        return zza;
    }

    public String getMessage() {
        return zzb;
    }

    public String getDomain() {
        return zzc;
    }

    /** The form handed across the SDK's binder; here the error itself. */
    public AdError zza() {
        return this;
    }
}
