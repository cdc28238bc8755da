// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.mixpush;

public class DemoMixPushMessageHandler {
}
