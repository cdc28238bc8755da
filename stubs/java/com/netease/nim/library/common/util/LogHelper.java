// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.common.util;

public class LogHelper {

    public static void init() {
    }
}
