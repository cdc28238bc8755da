/*
 * ActiveAndroid model mapped to table t_province, holding a name, a unique code, an order index
 * and a child count; unlike the area and city models it has no parent-code column.
 */
package com.welsarix.edu.data.persistence.local;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "t_province")
public class ProvinceDbBean extends Model {

    @Column(name = "c_name")
    public String mName;

    /**
     * Saving a province whose code already exists replaces the stored row, so the code acts as the
     * key.
     */
    @Column(name = "c_code", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String mCode;

    @Column(name = "c_index")
    public int mOrder;

    @Column(name = "c_children")
    public int mChildren;

    @Override
    public String toString() {
        return "ProvinceDbBean{" +
                "mName='" + mName + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mOrder=" + mOrder +
                ", mChildren=" + mChildren +
                '}';
    }

}
