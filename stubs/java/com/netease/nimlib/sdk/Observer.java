// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
