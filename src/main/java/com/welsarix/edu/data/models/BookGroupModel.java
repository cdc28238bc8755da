/*
 * Serializable model that carries only one string field, mLetter.
 */
package com.welsarix.edu.data.models;

public class BookGroupModel extends AbsModel {

    public String mLetter;

}
