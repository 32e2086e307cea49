// Replacement for zxing's Galois field (the served zxing keeps the members zza.java reads
// private, and this class comes before its own on the class path): GF(size) arithmetic over a
// primitive polynomial, with public tables.
package com.google.zxing.common.reedsolomon;

public final class GenericGF {
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public final GenericGFPoly zero;

    /**
     * @param primitive the field's primitive polynomial as bits, such as 0x011D for QR codes
     * @param size the number of elements, a power of two
     * @param generatorBase the exponent of the first root of generator polynomials
     */
    public GenericGF(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GenericGFPoly(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
