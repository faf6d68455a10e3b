package com.library.appnextlibrary;

public final class R {

    private R() { }

}
