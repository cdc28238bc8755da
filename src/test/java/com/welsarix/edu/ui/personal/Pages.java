package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Tiny helpers for the personal pages' tests: open a page, bind a list row, the next started intent. */
public final class Pages {

    public static PersonalActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
    }

    public static PersonalActivity open(int type) {
        return open(PersonalActivity.getIntent(RuntimeEnvironment.getApplication(), type));
    }

    /** Binds adapter position {@code i} into a fresh holder (independent of layout passes). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rv, int i) {
        // The adapter is raw here, hence the unchecked warning.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** The row whose view {@code id} shows {@code text}, or null. */
    public static View row(RecyclerView rv, int id, String text) {
        // Binds every position in turn and returns the first match. Rows where id is not a
        // TextView are skipped.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i), t = v.findViewById(id);
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) return v;
        }
        return null;
    }

    /** ToastUtils posts its toast to the main looper, so it shows only once the looper runs. */
    public static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static Intent next() {
        // Reads from the application's queue, so starts from any activity are seen. Each call
        // consumes one entry.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
