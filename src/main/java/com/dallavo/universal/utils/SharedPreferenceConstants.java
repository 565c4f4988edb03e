/*
 * Holds shared preference key names; vip_End_Time is written by
 * SharedPreferencesUtils.putUserVipBean.
 */
package com.dallavo.universal.utils;

public interface SharedPreferenceConstants {

    String is_first_guide = "is_first_guide";

    String vip_End_Time = "vip_End_Time";

    String VIP_GRADE = "vip_grade";

}
