/*
 * ActiveAndroid model mapped to table t_area: each row holds a name, a unique code, an order
 * index, a child count and the code of its parent row, and toString prints all five columns.
 */
package com.welsarix.edu.data.persistence.local;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "t_area")
public class AreaDbBean extends Model {

    @Column(name = "c_name")
    public String mName;

    /**
     * The code is unique, and saving a row whose code is already stored replaces the old row
     * instead of failing, so saving the same entries again does not create duplicates.
     */
    @Column(name = "c_code", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String mCode;

    @Column(name = "c_index")
    public int mOrder;

    @Column(name = "c_children")
    public int mChildren;

    @Column(name = "c_parent_code")
    public String mParentCode;

    @Override
    public String toString() {
        return "AreaDbBean{" +
                "mName='" + mName + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mOrder=" + mOrder +
                ", mChildren=" + mChildren +
                ", mParentCode=" + mParentCode +
                '}';
    }

}
