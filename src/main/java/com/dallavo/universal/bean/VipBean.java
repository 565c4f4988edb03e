package com.dallavo.universal.bean;

/** 会员状态 */
public class VipBean extends BaseBean {
    private int grade;
    private String gradeName;
    private boolean overdue;
    private int remainingDays;
    private boolean warningRemainingDays;
    private boolean renewal;
    private EndDate endDate;
    private SignChannel signChannel;

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public boolean isWarningRemainingDays() {
        return warningRemainingDays;
    }

    public boolean isRenewal() {
        return renewal;
    }

    public EndDate getEndDate() {
        return endDate;
    }

    public SignChannel getSignChannel() {
        return signChannel;
    }

    public static class EndDate {
        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }

    public static class SignChannel {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
