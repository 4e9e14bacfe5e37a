package com.fenratec.iflash;

// The view ids that the code reads: the R values that aapt makes from the layouts.
final class ViewIds {
	static final int linear1 = R.id.linear1;
	static final int linear2 = R.id.linear2;
	static final int linear3 = R.id.linear3;
	static final int linear5 = R.id.linear5;
	static final int linear6 = R.id.linear6;
	static final int linear7 = R.id.linear7;
	static final int linear8 = R.id.linear8;
	static final int linear9 = R.id.linear9;
	static final int linear10 = R.id.linear10;
	static final int linear11 = R.id.linear11;
	static final int imageview1 = R.id.imageview1;
	static final int textview1 = R.id.textview1;
	static final int textview2 = R.id.textview2;
	static final int textview3 = R.id.textview3;
	static final int textview4 = R.id.textview4;
	static final int textview5 = R.id.textview5;
	static final int textview6 = R.id.textview6;
	static final int textview7 = R.id.textview7;
	static final int textview8 = R.id.textview8;
	static final int listview1 = R.id.listview1;
}
