/*
 * Stand-in for the host's JCE codec: thrown when a stream lacks a required tag or holds a value of
 * another type than the one read.
 */
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
