/*
 * Int codes for the kinds of moments entry. SOURCE retention keeps the annotation out of compiled
 * classes, so only the int values remain.
 */
package com.welsarix.edu.ui.contact.moments;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MomentsType{
  int EMPTY_CONTENT = 0;//无内容
  int TEXT_ONLY = 1;//只有文字，无图片
  int MULTI_IMAGES = 2;//多图
  int WEB = 4;//H5
}
