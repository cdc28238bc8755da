/*
 * Puts tappable spans into TextView text. The list overload joins the non-empty strings, each
 * followed by a space, and spans a string only when the intent at the same index is non-null. The
 * string overload spans from the first match of clickedText to the end of the text. Both set
 * LinkMovementMethod so the spans get taps, and both build spans through getClickableSpan.
 */
package com.welsarix.edu.ui.widget.text;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;

import java.util.List;

/**
 * 对TextView相关的操作管理
 *
 */
public class TextManager {

    /**
     * 多个词条可点击TextView的效果实现
     */
    public static void setClickableTextView(Context activity, TextView textView, List<String> textList, List<Intent> intentList) {
        // Returns without touching textView if either list is null; intentList must have at least
        // as many entries as textList, or get(i) throws.
        if (textList == null || intentList == null) {
            return;
        }

        SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder();

        int count = textList.size();
        for (int i = 0; i < count; i++) {
            String name = textList.get(i);
            // Null or empty entries add no text and no trailing space.
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            spanStrBuilder.append(textList.get(i));

            Intent option = intentList.get(i);
            if (option != null) {
                int endIndex = spanStrBuilder.length();
                // Example: with "Ann " already built (length 4), appending "Bob" makes length 7,
                // so the span covers 4 to 7.
                int startIndex = endIndex - textList.get(i).length();
                spanStrBuilder.setSpan(getClickableSpan(activity, option), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            // The space is added outside the span, after every word including the last.
            spanStrBuilder.append(" ");
        }

        textView.setText(spanStrBuilder);
        textView.setFocusable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 局部文字可点击TextView的效果实现
     *
     * @param allText     全部字符
     * @param clickedText 需要点击的字
     */
    public static void setClickableTextView(Context activity, TextView textView, String allText, String clickedText, Intent option) {
        SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder(allText);
        // The span runs from the first occurrence of clickedText to the end of allText. For
        // example, with "Read terms now" and "terms" it covers 5 to 14, which is "terms now".
        int startIndex = allText.indexOf(clickedText);
        int endIndex = allText.length();
        spanStrBuilder.setSpan(getClickableSpan(activity, option), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanStrBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 跳转TextView Span
     */
    public static CustomClickSpan getClickableSpan(Context activity, Intent option) {
        // The colour comes from the application context returned by DHSApp.getAppContext; the
        // given context and intent are passed on to CustomClickSpan.
        return new CustomClickSpan(ContextCompat.getColor(DHSApp.getAppContext(), R.color.colorAccent), activity, option);
    }

}
