package com.ixdelia;

public final class R {
	private R() {}
}
