package com.kc.ads;

/**
 * Implements Marker2 with no members and adds no behaviour.
 */
public final class NoOpMarker implements Marker2 {}
