package com.mingle.sticker;

public final class BuildConfig {
}
