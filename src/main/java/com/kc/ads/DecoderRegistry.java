/*
 * Null until set; every decode in ImageRequest goes through this instance.
 */
package com.kc.ads;

/**
 * Holds the decoder that loads use, set by ImageLoader.init.
 */
public final class DecoderRegistry {
    public static DefaultDecoder decoder;
}
