// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact.core.query;

public class TextQuery {

    public final String text;

    public TextQuery(String text) {
        this.text = text;
    }
}
