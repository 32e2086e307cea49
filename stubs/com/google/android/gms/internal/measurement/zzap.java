// Stand-in for the measurement script evaluator's value type (obfuscated name kept): a value and
// its text, with the true and false values.
package com.google.android.gms.internal.measurement;

public interface zzap {
    zzap zzk = () -> "true";
    zzap zzl = () -> "false";

    String zzi();
}
