/*
 * Stand-in for the host's UI toolkit: its copy of LongSparseArray, Android's own.
 */
package com.tencent.tws.assistant.support.v4.util;

public class LongSparseArray<E> extends android.util.LongSparseArray<E> {
}
