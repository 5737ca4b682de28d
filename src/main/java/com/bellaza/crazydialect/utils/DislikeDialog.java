package com.bellaza.crazydialect.utils;

/**
 * Empty class with no fields or methods.
 */
public class DislikeDialog {
}
