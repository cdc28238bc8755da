/*
 * Moments holder for entries with no content; it adds nothing to the common binding.
 */
package com.welsarix.edu.ui.contact.moments;

import android.view.View;

import com.welsarix.edu.data.models.moments.MomentsInfo;

public class EmptyViewHolder extends AbsMomentsViewHolder {
  public EmptyViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBindData(MomentsInfo item, int position) {

  }
}
