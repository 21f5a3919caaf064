// Stand-in for Facebook's Audience Network AdSize: the one size the app asks for.
package com.facebook.ads;

public enum AdSize {
    RECTANGLE_HEIGHT_250
}
