package com.welsarix.edu.ui.base.constants;

/**
 * Constants shared by screens.
 */
public class CommonConstants {
    /**
     * Local broadcast sent when a WeChat payment has finished; extra "errCode" carries the result.
     */
    public static final String ACTION = "com.welsarix.edu.action.WX_PAY_RESULT";
}
