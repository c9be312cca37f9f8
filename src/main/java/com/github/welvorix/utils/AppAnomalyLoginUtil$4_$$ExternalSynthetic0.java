package com.github.welvorix.utils;

//D8$$SynthesizedClass
public class AppAnomalyLoginUtil$4_$$ExternalSynthetic0 {
}
