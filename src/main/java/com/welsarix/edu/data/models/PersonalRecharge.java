/*
 * Supplies the fixed set of recharge options, each pairing a coin amount with a cash amount and
 * carrying display strings formatted from app resources. parse builds six options with ids 1 to 6
 * and marks only the first as selected. Equality and hashing depend only on mUniqueId.
 */
package com.welsarix.edu.data.models;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecharge {
    public String mSCoin;
    public String mSMoney;
    public int mCoin;
    public int mCash;
    public int mUniqueId;
    public boolean mIsSelected;

    public PersonalRecharge(int mUniqueId, int mCoin, int mMoney) {
        // Each amount is turned into a string and placed into the placeholder of the coin_unit or
        // cash_unit resource.
        this.mSCoin = String.format(DHSApp.getAppContext().getString(R.string.coin_unit), String.valueOf(mCoin));
        this.mSMoney = String.format(DHSApp.getAppContext().getString(R.string.cash_unit), String.valueOf(mMoney));
        this.mUniqueId = mUniqueId;
        this.mCoin = mCoin;
        this.mCash = mMoney;
    }

    public static List<PersonalRecharge> parse() {
        List<PersonalRecharge> list = new ArrayList<>();
        // Starting with the first option selected gives the list a default choice. In every option
        // the coin and cash amounts are equal.
        PersonalRecharge first = new PersonalRecharge(1, 10, 10);
        first.mIsSelected = true;
        list.add(first);
        list.add(new PersonalRecharge(2, 50, 50));
        list.add(new PersonalRecharge(3, 100, 100));
        list.add(new PersonalRecharge(4, 200, 200));
        list.add(new PersonalRecharge(5, 500, 500));
        list.add(new PersonalRecharge(6, 1000, 1000));
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PersonalRecharge) {
            PersonalRecharge model = (PersonalRecharge) obj;
            if (this.hashCode() == model.hashCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // For id 2 the hash is 31*17*2 = 1054, and equals compares these values.
        hash = 31 * hash * mUniqueId;
        return hash;
    }
}
