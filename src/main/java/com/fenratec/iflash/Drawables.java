package com.fenratec.iflash;

// The drawable ids that the code reads: the R values that aapt makes from res/drawable.
final class Drawables {
	static final int ifp = R.drawable.ifp;
}
