/*
 * Implements Marker with no members or state of its own.
 */
package com.kc.ads;

public final class NoOpMarker implements Marker {}
