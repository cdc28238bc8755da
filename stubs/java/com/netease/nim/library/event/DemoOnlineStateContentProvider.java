// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.event;

public class DemoOnlineStateContentProvider {
}
