package com.torvotro.petlink.egame;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
