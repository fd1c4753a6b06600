package com.anythink.splashad.api;

/** Stand-in for the TopOn ad SDK (not served by any registry): the eye-splash ad after a splash. */
public interface IATSplashEyeAd {
}
