// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
