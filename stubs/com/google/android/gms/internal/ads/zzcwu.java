// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a request target whose sink takes the events its factory builds.
package com.google.android.gms.internal.ads;

public class zzcwu {
    public interface Sink {
        void zza(Object event);
    }

    public interface Factory {
        Object zzb(Object context, Request request, boolean success, String key, String result, Object extra);
    }

    public static class Request {
        public Object zzd;
    }

    public Sink zzh;
    public Factory zzg;
    public Object zze_2;
    public Request zzf;
}
