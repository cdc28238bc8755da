/*
 * Moments holder for text-only entries. The common binding already sets the text, so onBindData
 * adds nothing.
 */
package com.welsarix.edu.ui.contact.moments;

import android.view.View;

import com.welsarix.edu.data.models.moments.MomentsInfo;

@SuppressWarnings("WeakerAccess")
public class TextOnlyViewHolder extends AbsMomentsViewHolder {

  public TextOnlyViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBindData(MomentsInfo item, int position) {

  }
}
