/*
 * Empty marker interface; implementers gain no methods from it.
 */
package com.kc.ads;

public interface Marker {}
