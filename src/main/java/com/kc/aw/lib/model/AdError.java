package com.kc.aw.lib.model;

/**
 * An ad load's error.
 */
public class AdError {}
