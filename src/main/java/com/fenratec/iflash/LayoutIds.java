package com.fenratec.iflash;

// The layout ids that the code reads: the R values that aapt makes from res/layout.
final class LayoutIds {
	static final int main = R.layout.main;
	static final int flash = R.layout.flash;
	static final int item = R.layout.item;
}
