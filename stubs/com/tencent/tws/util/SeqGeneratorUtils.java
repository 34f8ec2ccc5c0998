/*
 * Stand-in for the host's utilities: ids for file transfers and messages.
 */
package com.tencent.tws.util;

import java.util.concurrent.atomic.AtomicLong;

public final class SeqGeneratorUtils {
    private static final SeqGeneratorUtils INSTANCE = new SeqGeneratorUtils();
    private final AtomicLong seq = new AtomicLong(1);

    public static SeqGeneratorUtils getInstance() {
        return INSTANCE;
    }

    public long genSeq() {
        return seq.getAndIncrement();
    }
}
