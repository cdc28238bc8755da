/*
 * ActiveAndroid model mapped to table t_city, with the same five columns as the area table: name,
 * unique code, order index, child count and parent code; toString prints every column.
 */
package com.welsarix.edu.data.persistence.local;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "t_city")
public class CityDbBean extends Model {

    @Column(name = "c_name")
    public String mName;

    /**
     * Because of the REPLACE conflict action, a second save with an existing code overwrites that
     * row, so the code rather than the row id decides identity, and duplicate codes cannot
     * coexist.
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
        return "CityDbBean{" +
                "mName='" + mName + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mOrder=" + mOrder +
                ", mChildren=" + mChildren +
                ", mParentCode=" + mParentCode +
                '}';
    }

}
