/*
 * Fixed build constants: debug off, release build type, version code 2, version name 2.0, and the
 * library package name.
 */
package com.zj.zjsdkplug;

public final class BuildInfo {
	public static final boolean DEBUG = false;
	public static final int VERSION_CODE = 2;
	public static final String BUILD_TYPE = "release";
	public static final String VERSION_NAME = "2.0";
	public static final String LIBRARY_PACKAGE_NAME = "com.zj.zjsdkplug";
}
