package com.library.adcolonylibrary;

public final class R {

    private R() {
    }

}
