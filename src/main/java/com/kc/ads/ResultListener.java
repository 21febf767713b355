package com.kc.ads;

/**
 * The target of a CallbackResultAdapter.
 */
public interface ResultListener {}
