// The byte matrix that LifecycleOwnerKt.applyMaskPenaltyRule1Internal reads under this name
// (kotlinx-coroutines 1.7 and later hold no class of it): rows of bytes, head the width and tail
// the height.
package kotlinx.coroutines.internal;

public final class ArrayQueue {
    public final Object[] elements;
    public final int head;
    public final int tail;

    public ArrayQueue(int width, int height) {
        this.elements = new byte[height][width];
        this.head = width;
        this.tail = height;
    }
}
