/*
 * Contract through which a personal student view receives an updated PersonalSdtH model.
 */
package com.welsarix.edu.ui.personal.misc;

import com.welsarix.edu.data.models.PersonalSdtH;

public interface IPersonalStudent {
    void updateModel(PersonalSdtH data);
}
