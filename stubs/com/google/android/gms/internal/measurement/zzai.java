// Stand-in for the measurement script evaluator's function value (obfuscated name kept): called
// with a scope and its arguments.
package com.google.android.gms.internal.measurement;

import androidx.constraintlayout.core.Cache;

import java.util.List;

public abstract class zzai implements zzap {
    public abstract zzap zza(Cache scope, List<zzap> args);

    @Override
    public String zzi() {
        return "function";
    }
}
