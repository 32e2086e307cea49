// Stand-in for androidx.fragment's R, which is not generated (the app uses no fragment): the one
// member androidx/savedstate/R.id.kt calls, the argument-count check of the script evaluator.
package androidx.fragment;

import java.util.List;

public final class R {
    public static final class animator {
        /** Throws unless the operation named {@code name} got exactly {@code count} arguments. */
        public static void zzh(String name, int count, List<?> args) {
            if (args.size() != count) {
                throw new IllegalArgumentException(String.format(
                        "%s operation requires %s parameters found %s", name, count, args.size()));
            }
        }
    }
}
