/*
 * Packs many unrelated jobs into one class: each constructor records a classId and stores
 * different objects in the shared fields zza and zzb, and each method casts those fields to the
 * types its matching constructor put there. The fullest job is Reed-Solomon encoding over a
 * GenericGF field under id 13: the constructor seeds a list of generator polynomials with the
 * constant 1, buildGenerator extends and caches that list, and encode divides the shifted data by
 * a generator to get check codewords. Other methods forward ad-load results or errors, act on a
 * stored object, or freeze a map into an unmodifiable copy.
 */
package com.google.ads.mediation.customevent;

import android.os.RemoteException;

import androidx.constraintlayout.core.Cache;

import com.google.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.internal.ads.zzbr;
import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzdka;
import com.google.android.gms.internal.ads.zzel;
import com.google.android.gms.internal.ads.zzfhj;
import com.google.android.gms.internal.ads.zzfhy;
import com.google.android.gms.internal.ads.zzfif;
import com.google.android.gms.internal.ads.zzflw;
import com.google.android.gms.internal.ads.zzfug;
import com.google.android.gms.internal.ads.zzful;
import com.google.android.gms.internal.ads.zzfwm;
import com.google.android.gms.internal.ads.zzia;
import com.google.android.gms.internal.ads.zzlc;
import com.google.android.gms.internal.ads.zzld;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzbf;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzkd;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.GenericGFPoly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Behaviour depends on classId. Each constructor sets its own id and fills zza and zzb with
 * different types, so only the methods matching that id may be called.
 */
public final class zza implements CustomEventBannerListener, MediationAdLoadCallback, zzfwm, zzdka, zzel, zzbf {
    /**
     * Per-id payload, for example a HashMap for id 5, a GenericGF for id 13 or a String for id 4;
     * readers cast it to the type the matching constructor stored, so calling a method meant for
     * another id can throw ClassCastException.
     */
    public Object zza;
    /**
     * Second per-id payload: the listener for id 0, the zzcwu target for id 4, the generator list
     * for id 13, and the frozen map for id 5 once zza() has run.
     */
    public Object zzb;
    public final int classId;

    /**
     * Only ids 2 and 5 get values here: id 2 takes zzful.zza and zzfug.zza, id 5 an empty HashMap
     * that zza() later copies; any other id leaves both fields null.
     */
    public zza(int classId) {
        this.classId = classId;
        if (classId != 2) {
            if (classId != 5) {
                return;
            }
            this.zza = new HashMap();
            return;
        }
        this.zza = zzful.zza;
        this.zzb = zzfug.zza;
    }

    public zza(CustomEventAdapter adapter, MediationBannerListener listener) {this.classId = 0;
        this.zza = adapter;
        this.zzb = listener;}

    /**
     * Id 11 path: asks the Cache in zza for a Cache through its zza(), passes the String key from
     * zzb and the argument to that Cache's zze, and returns it.
     */
    @Override public final Cache zza(zzap zzap) {
        Cache cache = ((Cache) this.zza).zza();
        cache.zze((String) this.zzb, zzap);
        return cache;
            }

    /**
     * Id 4 success path: the result must be a String; it goes, with the String in zza and fields
     * of the zzcwu target, into target.zzg.zzb, and the returned value is passed to
     * target.zzh.zza.
     */
    @Override public final void zzb(Object result) {
                zzcwu target = (zzcwu) this.zzb;
                String str = (String) result;
                target.zzh.zza(target.zzg.zzb(target.zze_2, target.zzf, false, (String) this.zza, str, target.zzf.zzd));
    }

    /**
     * Id 4 failure path: the same call as the success path but with null where the result string
     * went.
     */
    @Override public final void zza(Throwable e) {
                zzcwu target = (zzcwu) this.zzb;
                target.zzh.zza(target.zzg.zzb(target.zze_2, target.zzf, false, (String) this.zza, null, target.zzf.zzd));
    }

    /**
     * Id 6 unpacks the stored zzfhj into its zza and zzb and passes them with the stored Throwable
     * to the ad's zzb; every other id only casts the argument to zzld.
     */
    @Override public final void zza(Object ad) {
        switch (classId) {
            case 6:

                zzfhj request = (zzfhj) this.zza;
                Throwable th = (Throwable) this.zzb;
                ((zzfif) ad).zzb((zzfhy) request.zza, request.zzb, th);return;
            case 8:
                zzld ignored = (zzld) ad;return;
            default:
                zzld ignoredDefault = (zzld) ad;return;
        }
    }

    /**
     * Id 3 stores its pair the other way round from id 0: the wrapper goes in zzb and the listener
     * in zza, which is how onFailure reads them.
     */
    public zza(zzbyg adapterWrapper, zzbxn listener) {this.classId = 3;
        this.zzb = adapterWrapper;
        this.zza = listener;}

    public zza(zzcwu target, String str) {this.classId = 4;
        this.zzb = target;
        this.zza = str;}

    public zza(zzfhj request, Throwable th) {this.classId = 6;
        this.zza = request;
        this.zzb = th;}

    public zza(zzia handler) {this.classId = 7;
        this.zzb = handler;}

    public zza(zzlc source, zzbr payload) {this.classId = 8;
        this.zza = source;
        this.zzb = payload;}

    public zza(zzlc source, String str) {this.classId = 9;
        this.zza = source;
        this.zzb = str;}

    public zza(String str, String[] strArr) {this.classId = 10;
        this.zza = str;
        this.zzb = strArr;}

    public zza(Cache cache, String str) {this.classId = 11;
        this.zza = cache;
        this.zzb = str;}

    public zza(zzkd measurementService) {this.classId = 12;
        this.zzb = measurementService;}

    /**
     * Id 13: seeds the generator list with the degree-0 polynomial 1, so buildGenerator always has
     * a last entry to extend.
     */
    public zza(GenericGF genericGF) {
        this.classId = 13;
        this.zza = genericGF;
        List arrayList = new ArrayList();
        this.zzb = arrayList;
        arrayList.add(new GenericGFPoly(genericGF, new int[]{1}));
            }

    // Returns the Reed-Solomon generator polynomial of the given degree, extending the cached list as needed.
    public final GenericGFPoly buildGenerator(int degree) {
                // The degree-n generator sits at index n. The list grows only when the degree is past its
                // end, so each degree is built once and reused.
                if (degree >= ((List) this.zzb).size()) {
                    // Each pass multiplies the last generator by x + alpha^(size-1+generatorBase),
                    // with alpha powers read from expTable; with generatorBase 0, degree 2 is
                    // built from 1 as (x + 1)(x + alpha).
                    GenericGFPoly lastGenerator = (GenericGFPoly) ((List) this.zzb).get(((List) this.zzb).size() - 1);
                    for (int size = ((List) this.zzb).size(); size <= degree; size++) {
                        GenericGF genericGF = (GenericGF) this.zza;
                        GenericGFPoly factor = new GenericGFPoly(genericGF, new int[]{1, genericGF.expTable[(size - 1) + genericGF.generatorBase]});
                        if (!lastGenerator.field.equals(genericGF)) {
                            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                        }
                        if (!lastGenerator.isZero() && !factor.isZero()) {
                            int[] coefficients = lastGenerator.coefficients;
                            int length = coefficients.length;
                            int[] factorCoefficients = factor.coefficients;
                            int factorLength = factorCoefficients.length;
                            // Schoolbook multiplication: coefficient products land at index i2+i3,
                            // and adding in a field of characteristic 2 is XOR.
                            int[] product = new int[length + factorLength - 1];
                            for (int i2 = 0; i2 < length; i2++) {
                                int coefficient = coefficients[i2];
                                for (int i3 = 0; i3 < factorLength; i3++) {
                                    product[i2 + i3] ^= lastGenerator.field.multiply(coefficient, factorCoefficients[i3]);
                                }
                            }
                            lastGenerator = new GenericGFPoly(lastGenerator.field, product);
                        } else {
                            // A zero operand makes the product the field's zero polynomial.
                            lastGenerator = lastGenerator.field.zero;
                        }
                        ((List) this.zzb).add(lastGenerator);
                    }
                }
                return (GenericGFPoly) ((List) this.zzb).get(degree);
            }

    // Fills the last ecBytes entries of toEncode with Reed-Solomon check codewords for the data before them.
    public final void encode(int[] toEncode, int ecBytes) {
                // At least one check entry and one data entry are required. For example, a
                // 10-entry array with ecBytes=4 keeps entries 0..5 as data and overwrites 6..9.
                if (ecBytes == 0) {
                    throw new IllegalArgumentException("No error correction bytes");
                }
                int dataBytes = toEncode.length - ecBytes;
                if (dataBytes <= 0) {
                    throw new IllegalArgumentException("No data bytes provided");
                }
                GenericGFPoly generator = buildGenerator(ecBytes);
                int[] dataCoefficients = new int[dataBytes];
                System.arraycopy(toEncode, 0, dataCoefficients, 0, dataBytes);
                // Shifts the data up by ecBytes degrees so the remainder of the division fills exactly
                // the ecBytes low positions.
                GenericGFPoly info = new GenericGFPoly((GenericGF) this.zza, dataCoefficients).multiplyByMonomial(ecBytes, 1);
                // Polynomial long division by the generator; the remainder is what gets appended.
                if (!info.field.equals(generator.field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (generator.isZero()) {
                    throw new IllegalArgumentException("Divide by 0");
                }
                GenericGFPoly quotient = info.field.zero;
                int leadingTerm = generator.getCoefficient(generator.getDegree());
                GenericGF field = info.field;
                if (leadingTerm == 0) {
                    throw new ArithmeticException();
                }
                // Inverse of the leading coefficient from the tables: for nonzero a, a^-1 =
                // alpha^(size-1-log a), because alpha^(size-1) is 1.
                int inverseLeadingTerm = field.expTable[field.size - field.logTable[leadingTerm] - 1];
                GenericGFPoly remainder;
                GenericGFPoly term;
                // Each pass cancels the remainder's leading term. The loop stops once the
                // remainder's degree drops below the generator's degree, which is ecBytes.
                for (remainder = info; remainder.getDegree() >= generator.getDegree() && !remainder.isZero(); remainder = remainder.addOrSubtract(term)) {
                    int degreeDifference = remainder.getDegree() - generator.getDegree();
                    // scale is chosen so that scale times the generator's leading coefficient
                    // equals the remainder's leading coefficient, so adding term clears that top
                    // term.
                    int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeadingTerm);
                    term = generator.multiplyByMonomial(degreeDifference, scale);
                    if (degreeDifference < 0) {
                        throw new IllegalArgumentException();
                    }
                    GenericGFPoly monomial;
                    if (scale == 0) {
                        monomial = field.zero;
                    } else {
                        int[] monomialCoefficients = new int[degreeDifference + 1];
                        monomialCoefficients[0] = scale;
                        monomial = new GenericGFPoly(field, monomialCoefficients);
                    }
                    quotient = quotient.addOrSubtract(monomial);
                }
                GenericGFPoly[] genericGFPolyArr = new GenericGFPoly[]{quotient, remainder};
                // Index 1 is the remainder, whose coefficients run from highest degree down and
                // become the check entries.
                int[] coefficients = genericGFPolyArr[1].coefficients;
                // The remainder can have fewer than ecBytes coefficients. The gap is filled with zeros
                // so the check entries stay right-aligned; with ecBytes=4 and 3 coefficients,
                // toEncode[dataBytes] becomes 0.
                int numZeroCoefficients = ecBytes - coefficients.length;
                for (int i2 = 0; i2 < numZeroCoefficients; i2++) {
                    toEncode[dataBytes + i2] = 0;
                }
                System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
            }

    /**
     * Id 3 failure path: passes a text with the adapter's class name and the error's code, message
     * and domain to zze.zze, then hands the error to the listener in zza through three calls; a
     * RemoteException from them goes to zze.zzh instead of propagating.
     */
    @Override public final void onFailure(AdError adError) {
        try {
            String name = ((zzbyg) this.zzb).zza.getClass().getCanonicalName();
            int errorCode = adError.zza;
            String message = adError.zzb;
            String domain = adError.zzc;
            zze.zze(name + "failed to load mediation ad: ErrorCode = " + errorCode + ". ErrorMessage = " + message + ". ErrorDomain = " + domain);
            ((zzbxn) this.zza).zzh(adError.zza());
            ((zzbxn) this.zza).zzi(adError.zza, adError.zzb);
            ((zzbxn) this.zza).zzg(adError.zza);

                    } catch (RemoteException e) {
                    zze.zzh("", e);
            }
    }

    /**
     * Id 7 wraps this object in a zzflw and hands it to the stored zzia. Any other id treats zzb
     * as a zzkd: it calls zzg, removes the zzjy held in zza through zzd.removeCallbacks when there
     * is one, and passes false to zzl.zza reached through zzs and zzm().
     */
    public final void zzb() {
        switch (this.classId) {
            case 7:
                ((zzia) this.zzb).zzb(new zzflw(this));
                return;
            default:
                ((zzkd) this.zzb).zzg();
                zzjy pendingTask = (zzjy) this.zza;
                if (pendingTask != null) {
                    ((zzkd) this.zzb).zzd.removeCallbacks(pendingTask);
                }
                ((zzfv) ((zzkd) this.zzb).zzs).zzm().zzl.zza(false);
                return;
        }
    }

    /**
     * Id 5: the first call copies the HashMap in zza into an unmodifiable map cached in zzb, and
     * later calls return that same map, so entries added to zza afterwards are not seen. The
     * method is synchronized so two threads cannot each build and store a copy.
     */
    public final synchronized Map<String, String> zza() {
        if ((Map) this.zzb == null) {
            this.zzb = Collections.unmodifiableMap(new HashMap((Map) this.zza));
        }
        return (Map) this.zzb;
    }
}
