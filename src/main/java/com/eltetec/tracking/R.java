package com.eltetec.tracking;

public final class R {

    private R() {
    }
}
