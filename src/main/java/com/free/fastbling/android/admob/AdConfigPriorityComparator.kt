/*
 * Orders AdConfig items by ascending priority, and any other element type fails the cast when
 * compare runs.
 */
package com.free.fastbling.android.admob

import com.free.fastbling.android.admob.bean.AdConfig

class AdConfigPriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AdConfig).priority, (o2 as AdConfig).priority)
    }
}
