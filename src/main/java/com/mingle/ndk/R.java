package com.mingle.ndk;

public final class R {
}
