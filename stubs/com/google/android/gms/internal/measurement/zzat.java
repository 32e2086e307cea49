// Stand-in for the measurement script evaluator's name value (obfuscated name kept).
package com.google.android.gms.internal.measurement;

public class zzat implements zzap {
    public final String zza;

    public zzat(String name) {
        this.zza = name;
    }

    @Override
    public String zzi() {
        return zza;
    }
}
