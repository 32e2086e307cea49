// Stand-in for an obfuscated measurement task: a pending Runnable.
package com.google.android.gms.measurement.internal;

public abstract class zzjy implements Runnable {
}
